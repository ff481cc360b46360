/*
 * Wraps one inner sign-in button view in a FrameLayout and rebuilds it from a size and a
 * color-scheme value, which are read from XML attributes at construction and changed later through
 * the setters. Each rebuild removes the old child and asks BodyDataHelper.createButton for a new
 * view. If that throws ButtonLoader.NotFoundException, it uses a locally built SignInButtonImpl
 * instead. The wrapper sets itself as the child's click listener and passes clicks on to the
 * caller's listener with itself as the source.
 */
package com.google.android.gms.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.base.R$styleable;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.SignInButtonImpl;

import client.BodyDataHelper;
import dynamic.ButtonLoader;

public final class SignInButton extends FrameLayout implements View.OnClickListener {
    private View OooO0OO;
    private View.OnClickListener OooO0Oo = null;
    private int OooO00o;
    private int OooO0O0;

    public SignInButton(Context context) {
        this(context, null);
    }

    public SignInButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignInButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
            attrs, R$styleable.SignInButton, 0, 0);
        
        try {
            OooO00o = typedArray.getInt(R$styleable.SignInButton_buttonSize, 0);
            // Defaults apply when the attribute is absent: size 0, color scheme 2.
            OooO0O0 = typedArray.getInt(R$styleable.SignInButton_colorScheme, 2);
        } finally {
            // Recycling in finally returns the TypedArray to its pool even if a getInt call
            // throws.
            typedArray.recycle();
        }
        
        // Builds the first child; OooO0OO stays null until this runs.
        OooO00o(OooO00o, OooO0O0);
    }

    public final void OooO00o(int size, int color) {
        OooO00o = size;
        OooO0O0 = color;
        
        Context context = getContext();
        // Removing the previous child first keeps at most one child in the layout across repeated
        // rebuilds.
        if (OooO0OO != null) {
            removeView(OooO0OO);
        }
        
        try {
            OooO0OO = BodyDataHelper.createButton(context, OooO00o, OooO0O0);
        } catch (ButtonLoader.NotFoundException exception) {
            Log.w("SignInButton", "Sign in button not found, using placeholder instead");
            SignInButtonImpl placeholder = new SignInButtonImpl(context);
            placeholder.OooO00o(context.getResources(), OooO00o, OooO0O0);
            OooO0OO = placeholder;
        }
        
        addView(OooO0OO);
        // Copies the wrapper's current enabled state, so a rebuild does not re-enable a button the
        // caller disabled.
        OooO0OO.setEnabled(isEnabled());
        OooO0OO.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // Only clicks from the current child are forwarded, and the caller receives this wrapper
        // rather than the inner view.
        if (OooO0Oo != null && view == OooO0OO) {
            OooO0Oo.onClick(this);
        }
    }

    public final void setColorScheme(int colorScheme) {
        OooO00o(OooO00o, colorScheme);
    }

    @Override
    public final void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        OooO0OO.setEnabled(enabled);
    }

    @Override
    public final void setOnClickListener(View.OnClickListener listener) {
        OooO0Oo = listener;
        // The caller's listener is kept in OooO0Oo rather than given to super; the child reports
        // to this wrapper, and onClick relays the click.
        if (OooO0OO != null) {
            OooO0OO.setOnClickListener(this);
        }
    }

    @Deprecated
    public final void setScopes(Scope[] scopes) {
        // The scopes argument is ignored; this only rebuilds the child with the current size and
        // scheme.
        OooO00o(OooO00o, OooO0O0);
    }

    public final void setSize(int size) {
        OooO00o(size, OooO0O0);
    }
}
