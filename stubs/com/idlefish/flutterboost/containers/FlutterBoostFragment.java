// Stands in for FlutterBoost's FlutterBoostFragment (com.idlefish.flutterboost, not served): a
// fragment that keeps its url, params and transparency in its arguments and shows the engine.
package com.idlefish.flutterboost.containers;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import io.flutter.embedding.android.TransparencyMode;

import java.util.HashMap;
import java.util.Map;

public class FlutterBoostFragment extends Fragment {
    static final String ARG_URL = "url";
    static final String ARG_URL_PARAM = "url_param";
    static final String ARG_TRANSPARENCY_MODE = "flutterview_transparency_mode";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike FlutterBoost, whose fragment shows the shared engine in a FlutterView, this stub
        // returns a plain View painted white or transparent by the stored transparency argument,
        // so no Flutter content appears.
        View engineView = new View(requireContext());
        boolean transparent = TransparencyMode.transparent.name().equals(requireArguments().getString(ARG_TRANSPARENCY_MODE));
        engineView.setBackgroundColor(transparent ? Color.TRANSPARENT : Color.WHITE);
        return engineView;
    }

    public static class Builder {
        private String url;
        private HashMap<String, Object> params;
        private TransparencyMode transparencyMode = TransparencyMode.opaque;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setParams(Map<String, Object> params) {
            this.params = new HashMap<>(params);
            return this;
        }

        public Builder setTransparencyMode(TransparencyMode transparencyMode) {
            this.transparencyMode = transparencyMode;
            return this;
        }

        public FlutterBoostFragment build() {
            Bundle args = new Bundle();
            args.putString(ARG_URL, url);
            args.putSerializable(ARG_URL_PARAM, params);
            args.putString(ARG_TRANSPARENCY_MODE, transparencyMode.name());
            FlutterBoostFragment fragment = new FlutterBoostFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
