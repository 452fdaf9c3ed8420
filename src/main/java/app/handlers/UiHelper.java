/*
 * Static helpers for small UI tasks and for posting events.
 */
package app.handlers;

import android.content.res.Resources;

import com.belrito.base.view.BelritoButton;

import io.swagger.client.model.InitialDataConfigDto;

import org.greenrobot.eventbus.EventBus;
import app.events.RefreshEvent;

public final class UiHelper {
   /**
    * Uses toUpperCase with the default locale.
    */
   public static void setUpperCaseText(Resources resources, int stringResId, BelritoButton button) {
      button.setText(resources.getString(stringResId).toUpperCase());
   }

   public static void appendDtoValue(InitialDataConfigDto dto, Boolean value, StringBuilder builder, String prefix, String suffix) {
      // The pieces are appended in this order: the DTO text for the value, then prefix, then
      // suffix.
      builder.append(dto.getText(value));
      builder.append(prefix);
      builder.append(suffix);
   }

   public static void submitRequest(String event, EventBus dispatcher) {
      // Wraps the event string in a RefreshEvent and posts it to the given bus, whose subscribers
      // receive it.
      dispatcher.post(new RefreshEvent(event));
   }
}
