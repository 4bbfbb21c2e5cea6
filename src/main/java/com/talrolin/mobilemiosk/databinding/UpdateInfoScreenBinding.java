/*
 * Binds the views of the update_info_screen layout, two buttons, five images, a plain View named
 * line and three text fields, into typed final fields. inflate builds the view tree and passes its
 * root to bind. bind checks each required child by ID in a fixed order and stops at the first one
 * absent, throwing a NullPointerException that names it. Only a complete binding is returned, so
 * callers can use every field without null checks.
 */
package com.talrolin.mobilemiosk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrolin.mobilemiosk.R;

public final class UpdateInfoScreenBinding implements ViewBinding {
    /**
     * Returned by getRoot; the layout's root must be a RelativeLayout, since bind casts to it.
     */
    private final RelativeLayout rootView;

    public final Button buttonClose;

    public final Button buttonUpdate;

    public final ImageView imageViewBackground;

    public final ImageView imageViewBottom;

    public final ImageView imageViewLogo;

    public final ImageView imageViewMiddle;

    public final ImageView imageViewTop;

    /**
     * Declared as a plain View, so bind accepts any view type with this ID and callers get only
     * View methods.
     */
    public final View line;

    public final TextView textContent;

    public final TextView textSubtitle;

    public final TextView textTitle;

    /**
     * Private: instances come only from bind, after each of the eleven child views has been found
     * non-null.
     */
    private UpdateInfoScreenBinding(RelativeLayout rootView, Button buttonClose, Button buttonUpdate,
                                    ImageView imageViewBackground, ImageView imageViewBottom, ImageView imageViewLogo,
                                    ImageView imageViewMiddle, ImageView imageViewTop, View line, TextView textContent,
                                    TextView textSubtitle, TextView textTitle) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.buttonUpdate = buttonUpdate;
        this.imageViewBackground = imageViewBackground;
        this.imageViewBottom = imageViewBottom;
        this.imageViewLogo = imageViewLogo;
        this.imageViewMiddle = imageViewMiddle;
        this.imageViewTop = imageViewTop;
        this.line = line;
        this.textContent = textContent;
        this.textSubtitle = textSubtitle;
        this.textTitle = textTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root is created detached, with no layout params from
     * a container.
     */
    public static UpdateInfoScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static UpdateInfoScreenBinding inflate(LayoutInflater inflater,
                                                  ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded; passing false keeps the inflated root as the return
        // value, while a given parent still supplies layout params.
        View root = inflater.inflate(R.layout.update_info_screen, parent, false);
        // Requires a non-null parent whenever attachToParent is true, since addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups run in a fixed order and id is overwritten before each one, so on a break it
     * still holds the ID that failed; if two views are absent, only the first in this order is
     * reported.
     */
    public static UpdateInfoScreenBinding bind(View rootView) {
        int id;
        // Any break leaves this block without reaching the return.
        missingId:
        {
            id = R.id.button_close;
            Button buttonClose = ViewBindings.findChildViewById(rootView, id);
            if (buttonClose == null) {
                break missingId;
            }

            id = R.id.button_update;
            Button buttonUpdate = ViewBindings.findChildViewById(rootView, id);
            if (buttonUpdate == null) {
                break missingId;
            }

            id = R.id.imageViewBackground;
            ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
            if (imageViewBackground == null) {
                break missingId;
            }

            id = R.id.imageViewBottom;
            ImageView imageViewBottom = ViewBindings.findChildViewById(rootView, id);
            if (imageViewBottom == null) {
                break missingId;
            }

            id = R.id.imageViewLogo;
            ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
            if (imageViewLogo == null) {
                break missingId;
            }

            id = R.id.imageViewMiddle;
            ImageView imageViewMiddle = ViewBindings.findChildViewById(rootView, id);
            if (imageViewMiddle == null) {
                break missingId;
            }

            id = R.id.imageViewTop;
            ImageView imageViewTop = ViewBindings.findChildViewById(rootView, id);
            if (imageViewTop == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.text_content;
            TextView textContent = ViewBindings.findChildViewById(rootView, id);
            if (textContent == null) {
                break missingId;
            }

            id = R.id.text_subtitle;
            TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (textSubtitle == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if rootView is not a RelativeLayout; it runs
            // only after all children were found, so a missing child is reported before a wrong
            // root type.
            return new UpdateInfoScreenBinding((RelativeLayout) rootView, buttonClose, buttonUpdate,
                    imageViewBackground, imageViewBottom, imageViewLogo, imageViewMiddle, imageViewTop, line,
                    textContent, textSubtitle, textTitle);
        }
        // Converts the numeric ID to its package:type/entry resource name, such as
        // ...:id/button_update, so the message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
