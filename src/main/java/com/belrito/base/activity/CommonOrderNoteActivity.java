package com.belrito.base.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.belrito.R;

import app.model.AppSettings;
import app.ui.OrderReviewPrefs;
import io.realm.Realm;

/**
 * The order note of the basket: the stored note in an editable field; saving keeps it for the
 * checkout, closing (ChoiceClickListener kind 1) goes back.
 */
public class CommonOrderNoteActivity extends BelritoBaseActivity {
    public EditText noteText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_order_note);
        ((TextView) findViewById(R.id.chat_title)).setText(R.string.order_note_title);
        noteText = findViewById(R.id.order_note);
        noteText.setText(OrderReviewPrefs.getOrderNote());
        findViewById(R.id.order_note_save).setOnClickListener(v -> saveNote());
    }

    /** Stores the note with the settings, then goes back. */
    public void saveNote() {
        Realm realm = Realm.getDefaultInstance();
        AppSettings settings = OrderReviewPrefs.getSettings(realm);
        String note = noteText.getText().toString().trim();
        realm.executeTransaction(r -> settings.orderNote = note.isEmpty() ? null : note);
        onBackPressed();
    }
}
