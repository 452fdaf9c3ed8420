/*
 * Handles three clicks for activities passed in as the shared base type and cast per kind. Kind 0
 * moves the address screen to its "review" step, kind 1 opens sign-up from login, and any other
 * kind validates and sends a contact message. On the message path a guest's e-mail is checked
 * first, then stored and the session registered. Only after that are the message and subject
 * fields checked.
 */
package app.handlers;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.CommonSignUpActivity;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.activity.chat.MessageScreenActivity;

import app.ui.AppNavigationUtils;
import app.ui.DialogHelper;
import chat.ChatCallbacks;
import res.AppStringIds;

public final class ActivityActionClickListener implements View.OnClickListener {
   public final int kind;
   public final Object target;

   public ActivityActionClickListener(BelritoBaseActivity activity, int kind) {
      this.kind = kind;
      this.target = activity;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
      case 0:
         CommonChooseAdressActivity address = (CommonChooseAdressActivity)this.target;
         address.navigateTo("review");
         break;
      case 1:
         CommonLoginActivity loginActivity = (CommonLoginActivity)this.target;
         // Disabled before launching so a repeated tap cannot start a second sign-up screen; this
         // listener does not re-enable it.
         loginActivity.signUpButton.setEnabled(false);
         Intent intent = new Intent(loginActivity, CommonSignUpActivity.class);
         intent.putExtra("from", loginActivity.from);
         // Putting the constant first lets a null from pass without an exception; only the
         // "serviceManager" origin forwards the four product and variant ids from the login
         // intent.
         if("serviceManager".equals(loginActivity.from)) {
            intent.putExtra("productId", loginActivity.getIntent().getStringExtra("productId"));
            intent.putExtra("categoryId", loginActivity.getIntent().getStringExtra("categoryId"));
            intent.putExtra("shopifyProductId", loginActivity.getIntent().getStringExtra("shopifyProductId"));
            intent.putExtra("shopifyVariantId", loginActivity.getIntent().getStringExtra("shopifyVariantId"));
         }

         // Request code 600 lets the login activity recognise the sign-up result when it comes
         // back.
         loginActivity.startActivityForResult(intent, 600);
         break;
      default:
         MessageScreenActivity messageActivity = (MessageScreenActivity)this.target;
         AppNavigationUtils.hideKeyboard(messageActivity);
         // The text is captured before any validation, so it is stored even when sending is
         // refused below.
         messageActivity.messageText = messageActivity.messageInput.getText().toString();
         if(!BelritoApplication.instance.loggedIn) {
            // Guests have to give a valid e-mail address first
            if(!AppNavigationUtils.isValidEmail(messageActivity.emailInput.getText().toString())) {
               // 0 is View.VISIBLE; returning here skips the message checks, so a guest sees only
               // the e-mail error until the address passes.
               messageActivity.emailError.setVisibility(0);
               return;
            }

            // 8 is View.GONE; the e-mail is written under the "email" key before onEmailSaved and
            // session registration run.
            messageActivity.emailError.setVisibility(8);
            BelritoApplication.instance.preferences.edit().putString("email", messageActivity.emailInput.getText().toString()).apply();
            messageActivity.onEmailSaved();
            AppNavigationUtils.registerSession(BelritoApplication.instance.session, ChatCallbacks.DEFAULT);
         }

         // Message is checked before subject and both failures show the same alert, so a single
         // alert appears even when both are blank; trimming makes whitespace-only input count as
         // empty.
         if(TextUtils.isEmpty(messageActivity.messageInput.getText().toString().trim())) {
            (new DialogHelper(messageActivity)).showWarningAlert(messageActivity.getString(AppStringIds.application_alert_message_please_fill), messageActivity.getString(AppStringIds.button_title_ok).toUpperCase(), null, false);
         } else if(TextUtils.isEmpty(messageActivity.subjectInput.getText().toString().trim())) {
            (new DialogHelper(messageActivity)).showWarningAlert(messageActivity.getString(AppStringIds.application_alert_message_please_fill), messageActivity.getString(AppStringIds.button_title_ok).toUpperCase(), null, false);
         } else {
            messageActivity.sendMessage();
         }
      }

   }
}
