package app.common;

import com.belrito.base.fragment.CommonShippingFragment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A UI task with a value, chosen by kind. Kind 4: the country codes the shop ships to
 * (comma-separated) become the shipping step's country choices.
 */
public final class UiTaskDispatcher implements Runnable {
    public final Object target;
    public final Object value;
    public final int kind;

    public UiTaskDispatcher(Object target, Object value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        CommonShippingFragment fragment = (CommonShippingFragment) target;
        fragment.countryCodes = new ArrayList<>(Arrays.asList(((String) value).split(",")));
    }
}
