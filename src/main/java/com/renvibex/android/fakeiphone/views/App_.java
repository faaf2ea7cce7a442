/*
 * Subclass of App that inflates the ios_app layout into itself and looks up txtName and imgIcon.
 * It then calls initViews to show the name and icon that initFromXML stored during construction.
 * The mAlreadyInflated_ flag keeps a repeated onFinishInflate from inflating the layout a second
 * time.
 */
package com.renvibex.android.fakeiphone.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvibex.android.fakeiphone.R;

public final class App_ extends App {

    private Context context_;
    private boolean mAlreadyInflated_ = false;

    public App_(Context main) {
        super(main);
        this.init_();
    }

    public App_(Context main, AttributeSet attrs) {
        super(main, attrs);
        this.init_();
    }

    public App_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init_();
    }

    private void init_() {
        this.context_ = this.getContext();
    }

    @Override public void onFinishInflate() {
        if (!this.mAlreadyInflated_) {
            this.mAlreadyInflated_ = true;
            // Inflating here, after construction, means the superclass constructor has already
            // stored name and icon before initViews reads them.
            inflate(this.getContext(), R.layout.ios_app, this);
            this.afterSetContentView_();
        }
        super.onFinishInflate();
    }

    private void afterSetContentView_() {
        this.txtName = ((TextView) this.findViewById(R.id.txtName));
        this.imgIcon = ((ImageView) this.findViewById(R.id.imgIcon));

        initViews();
    }
}
