/*
 * Binds the views of the fragment_betting layout into typed final fields, so callers avoid
 * repeated lookups. The inflate methods build the view tree and hand its root to bind. bind looks
 * up each required child by ID and returns a binding only when every one is found; the first
 * absent view ends in a NullPointerException that names its ID. rootLayout and the value of
 * getRoot are the same RelativeLayout object, the root itself.
 */
package com.talrolin.mobilemiosk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrolin.mobilemiosk.R;

public final class FragmentBettingBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot; bind casts the given view to RelativeLayout,
     * so the layout's root must be one.
     */
    private final RelativeLayout rootView;

    public final WebView bettingContent;

    public final Button bettingLogin;

    public final RelativeLayout bettingOverlayCircle;

    public final RelativeLayout bettingOverlayConnectionProblem;
  
    public final ImageView imageIconNoconnect;

    public final RelativeLayout infoContainer;

    public final TextView playShotIgt;

    public final TextView poweredBy;

    /**
     * Not looked up by ID: bind fills it with the root view cast to RelativeLayout, so it is the
     * same object as rootView.
     */
    public final RelativeLayout rootLayout;

    public final TextView tvOutOfRangeTitle;

    /**
     * Private, so instances come only through inflate or bind, which pass every argument only
     * after checking it is non-null.
     */
    private FragmentBettingBinding(RelativeLayout rootView, WebView bettingContent,
                                   Button bettingLogin, RelativeLayout bettingOverlayCircle, RelativeLayout bettingOverlayConnectionProblem,
                                   ImageView imageIconNoconnect, RelativeLayout infoContainer,
                                   TextView playShotIgt, TextView poweredBy, RelativeLayout rootLayout, TextView tvOutOfRangeTitle) {
        this.rootView = rootView;
        this.bettingContent = bettingContent;
        this.bettingLogin = bettingLogin;
        this.bettingOverlayCircle = bettingOverlayCircle;
        this.bettingOverlayConnectionProblem = bettingOverlayConnectionProblem;
        this.imageIconNoconnect = imageIconNoconnect;
        this.infoContainer = infoContainer;
        this.playShotIgt = playShotIgt;
        this.poweredBy = poweredBy;
        this.rootLayout = rootLayout;
        this.tvOutOfRangeTitle = tvOutOfRangeTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is attached
     * nowhere.
     */
    public static FragmentBettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentBettingBinding inflate(LayoutInflater inflater,
                                                 ViewGroup parent, boolean attachToParent) {
        // Passes false to the inflater and adds the view by hand afterward, so the returned value
        // is the layout root rather than the parent; a given parent still supplies layout params.
        View root = inflater.inflate(R.layout.fragment_betting, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is overwritten before each lookup, so when one fails and control breaks out of the
     * labeled block it still holds the failing ID, and the message names exactly the first missing
     * view.
     */
    public static FragmentBettingBinding bind(View rootView) {
        int id;
        // A break from anywhere inside skips the return and falls through to the exception below.
        missingId:
        {
            id = R.id.betting_content;
            WebView bettingContent = ViewBindings.findChildViewById(rootView, id);
            if (bettingContent == null) {
                break missingId;
            }

            id = R.id.betting_login;
            Button bettingLogin = ViewBindings.findChildViewById(rootView, id);
            if (bettingLogin == null) {
                break missingId;
            }

            id = R.id.betting_overlay_circle;
            RelativeLayout bettingOverlayCircle = ViewBindings.findChildViewById(rootView, id);
            if (bettingOverlayCircle == null) {
                break missingId;
            }

            id = R.id.betting_overlay_connection_problem;
            RelativeLayout bettingOverlayConnectionProblem = ViewBindings.findChildViewById(rootView, id);
            if (bettingOverlayConnectionProblem == null) {
                break missingId;
            }

            id = R.id.image_icon_noconnect;
            ImageView imageIconNoconnect = ViewBindings.findChildViewById(rootView, id);
            if (imageIconNoconnect == null) {
                break missingId;
            }

            id = R.id.info_container;
            RelativeLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
            if (infoContainer == null) {
                break missingId;
            }

            id = R.id.play_shot_igt;
            TextView playShotIgt = ViewBindings.findChildViewById(rootView, id);
            if (playShotIgt == null) {
                break missingId;
            }

            id = R.id.powered_by;
            TextView poweredBy = ViewBindings.findChildViewById(rootView, id);
            if (poweredBy == null) {
                break missingId;
            }

            // The root needs no lookup; this cast throws ClassCastException if the given view is
            // not a RelativeLayout, and it runs before the tv_out_of_range_title check.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.tv_out_of_range_title;
            TextView tvOutOfRangeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOutOfRangeTitle == null) {
                break missingId;
            }

            return new FragmentBettingBinding((RelativeLayout) rootView, bettingContent, bettingLogin,
                    bettingOverlayCircle, bettingOverlayConnectionProblem, imageIconNoconnect, infoContainer,
                    playShotIgt, poweredBy, rootLayout, tvOutOfRangeTitle);
        }
        // Turns the numeric ID into its package:type/entry resource name, such as
        // ...:id/betting_login, so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
