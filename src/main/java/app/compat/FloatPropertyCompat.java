/*
 * An abstract named float property that reads and writes a value on any object. The factory adapts
 * a platform FloatProperty and reuses its name.
 */
package app.compat;

import android.util.FloatProperty;

public abstract class FloatPropertyCompat {
    final String mPropertyName;

    public abstract float getValue(Object obj);

    public abstract void setValue(Object obj, float f);

    public FloatPropertyCompat(String name) {
        this.mPropertyName = name;
    }

    public static <T> FloatPropertyCompat createFloatPropertyCompat(FloatProperty<T> property) {
        return new FrameworkFloatProperty(property.getName(), property);
    }
}
