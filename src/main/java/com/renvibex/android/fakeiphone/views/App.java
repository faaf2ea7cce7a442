/*
 * Base view for a home-screen app tile holding a name and an icon. The name and icon are read from
 * XML attributes, but the child views imgIcon and txtName are left null here. A subclass must
 * assign them before initViews pushes the stored values into them. setIcon and setName do nothing
 * until both the stored value and its view exist.
 */
package com.renvibex.android.fakeiphone.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvibex.android.fakeiphone.R;

public class App extends RelativeLayout {

    protected Drawable icon = null;
    protected ImageView imgIcon;
    protected String name = null;
    protected TextView txtName;

    /**
     * This constructor skips initFromXML, so name and icon stay null and setName and setIcon are
     * no-ops.
     */
    public App(Context context) {
        super(context);
    }

    public App(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromXML(attrs);
    }

    public App(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFromXML(attrs);
    }

    public void initFromXML(AttributeSet attrs) {
        // Attributes are read by position: index 1 is taken as the name and index 0 as the icon,
        // so the indexes must follow the styleable's attribute order.
        TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.App);

        // name
        String appName = arr.getString(1);
        if (appName != null) {
            this.name = appName;
        } else {
            // An empty name rather than null lets a later setName call update the label.
            this.name = "";
        }

        // icon
        Drawable appIcon = arr.getDrawable(0);
        // Without an icon attribute, icon stays null and setIcon ignores every later call.
        if (appIcon != null) {
            this.icon = appIcon;
        }

        // A TypedArray must be recycled once its values are read.
        arr.recycle();
    }

    public void setIcon(final Drawable newIcon) {
        if (this.icon == null || this.imgIcon == null) {
            return;
        }

        this.icon = newIcon;
        this.imgIcon.setBackgroundDrawable(newIcon);
    }

    public void setName(final String newName) {
        if (this.name == null || this.txtName == null) {
            return;
        }

        this.name = newName;
        this.txtName.setText(newName);
    }

    public void initViews() {
        if (this.name != null && this.txtName != null) {
            this.txtName.setText(this.name);
        }

        if (this.icon != null && this.imgIcon != null) {
            this.imgIcon.setBackgroundDrawable(this.icon);
        }
    }
}
