/*
 * Abstract base for the login screen's binding: a subclass resolves the views and passes them in
 * parameter order to this constructor, which stores them in public final fields. Callers read the
 * buttons, icon, version text, loading bar and login layout directly from these fields.
 */
package com.torriren.profileinsta.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.torriren.library.CustomLoadingBar;

/**
 * Holds final references to the login screen's views, including the library's CustomLoadingBar.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding  {

    // views
    public final AppCompatButton btnLoginWithFacebook;
    public final AppCompatButton btnLoginWithInsta;
    /**
     * The layout's root, and the subclass clears this view's tag after construction.
     */
    public final RelativeLayout rootLayout;
    public final ImageView iconView;
    public final CustomLoadingBar loadingBar;
    public final AppCompatButton skip;
    public final TextView vercode;
    /**
     * Container for the login buttons, which the subclass fills from the view with id viewLg.
     */
    public final LinearLayout loginLayout;

    /**
     * Parameters are stored exactly as given, so callers must pass each view in this position.
     */
    protected ActivitySplashBinding(Object _bindingComponent, View root,  AppCompatButton facebookLoginButton, AppCompatButton instaLoginButton, RelativeLayout rootLayout, ImageView iconView, CustomLoadingBar loadingBar, AppCompatButton skipButton, TextView vercode, LinearLayout loginLayout) {
        // 0 observed local fields: the layout has no variables or includes.
        super(_bindingComponent, root, 0);
        // Some parameter names differ from the fields: facebookLoginButton fills
        // btnLoginWithFacebook, instaLoginButton fills btnLoginWithInsta, and skipButton fills
        // skip.
        this.btnLoginWithFacebook = facebookLoginButton;
        this.btnLoginWithInsta = instaLoginButton;
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.loadingBar = loadingBar;
        this.skip = skipButton;
        this.vercode = vercode;
        this.loginLayout = loginLayout;
    }

}
