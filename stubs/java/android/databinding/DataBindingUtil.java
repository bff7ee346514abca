/*
 * Stand-in for the data-binding runtime (com.android.databinding:library), which no reachable registry
 * serves. The real plug-in generates a mapper from layout to binding class; here the class is found from
 * the root's tag "layout/<name>_0": <name> in camel case plus "Binding", in the databinding package of
 * the app or of its UI library.
 */
package android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static final String[] BINDING_PACKAGES = {"com.bratanor.dudu.databinding", "com.bratanor.uilib.databinding"};
    private static DataBindingComponent sDefaultComponent = null;

    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    public static <T extends ViewDataBinding> T bind(View root) {
        return bind(root, sDefaultComponent);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root, DataBindingComponent bindingComponent) {
        ViewDataBinding binding = ViewDataBinding.getBinding(root);
        if (binding != null) {
            return (T) binding;
        }
        Object tag = root.getTag();
        if (!(tag instanceof String) || !((String) tag).startsWith("layout/")) {
            throw new IllegalArgumentException("View is not a binding layout: " + tag);
        }
        String layout = ((String) tag).substring("layout/".length(), ((String) tag).lastIndexOf('_'));
        StringBuilder name = new StringBuilder();
        for (String part : layout.split("_")) {
            if (!part.isEmpty()) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        name.append("Binding");
        for (String pkg : BINDING_PACKAGES) {
            try {
                Class<?> cls = Class.forName(pkg + "." + name, true, DataBindingUtil.class.getClassLoader());
                return (T) cls.getConstructor(DataBindingComponent.class, View.class).newInstance(bindingComponent, root);
            } catch (ClassNotFoundException e) {
                // the next package may hold it
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot bind " + layout, e.getCause() != null ? e.getCause() : e);
            }
        }
        throw new IllegalArgumentException("No binding class for layout " + layout);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent, DataBindingComponent bindingComponent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent) {
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bind(view, bindingComponent);
    }
}
