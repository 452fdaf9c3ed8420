/*
 * Runnable with two jobs chosen by mode. Mode 0 passes a text string to the shipping fragment's
 * updateWithText. Any other mode reports success to a ResultCallback with the HTML of a rich-text
 * response.
 */
package app.callbacks;

import com.belrito.base.fragment.CommonShippingFragment;

import app.checkout.ResultCallback;
import io.swagger.client.model.PdpRichTextResponseDto;

public final class RichTextRunnable implements Runnable {
    public final Object target;
    public final Object value;
    public final int mode;

    /**
     * mode decides how target and value are cast, so field types that do not match the mode throw.
     */
    public RichTextRunnable(Object target, Object value, int mode) {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                CommonShippingFragment commonShippingFragment = (CommonShippingFragment) this.target;
                String text = (String) this.value;
                commonShippingFragment.updateWithText(text);
                return;
            default:
                ((ResultCallback) this.target).onResult(true, ((PdpRichTextResponseDto) this.value).getHtml());
        }
    }
}
