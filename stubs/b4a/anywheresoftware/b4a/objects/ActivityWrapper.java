// Part of the stand-in replacement of the B4A runtime, written from this project's callers.
package anywheresoftware.b4a.objects;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** The activity's own BALayout, and the loading of layout files into it. */
public class ActivityWrapper extends ViewWrapper<BALayout> {
	public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
	public static final int ACTION_UP = MotionEvent.ACTION_UP;
	public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;
	private BA ba;

	public ActivityWrapper(BA ba, String eventName) {
		reinitializeForShell(ba, eventName);
	}

	/** Binds this wrapper to the layout of the activity BA ba. */
	public void reinitializeForShell(BA ba, String eventName) {
		this.ba = ba;
		setObject(ba.vg);
	}

	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	public void Finish() {
		ba.activity.finish();
	}

	/** Adds the views of the asset <name>.json, puts them in the activity's fields and hooks their events. */
	public void LoadLayout(String name, BA ba) throws Exception {
		// Reads <name>.json from the assets and returns nothing, unlike B4A, whose LoadLayout
		// reads a Designer .bal file and returns its LayoutValues.
		try (InputStream in = ba.context.getAssets().open(name + ".json")) {
			addViews(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("views"), getObject(), ba);
		}
	}

	private static void addViews(JSONArray views, ViewGroup parent, BA ba) throws Exception {
		float scale = BALayout.getDeviceScale();
		for (int i = 0; i < views.length(); i++) {
			JSONObject json = views.getJSONObject(i);
			String type = json.getString("type");
			View view = switch (type) {
				case "Panel" -> new BALayout(ba.context);
				case "Button" -> new Button(ba.context);
				case "Label" -> new TextView(ba.context);
				case "EditText" -> new EditText(ba.context);
				case "ImageView" -> new ImageView(ba.context);
				// Only these five view types can be built here, and any other type in the file
				// throws, while B4A layouts can also hold other views such as CheckBox, Spinner or
				// ListView.
				default -> throw new IllegalArgumentException("Unknown view type " + type);
			};
			view.setId(++lastId);
			parent.addView(view, new BALayout.LayoutParams(Math.round(json.getInt("left") * scale), Math.round(json.getInt("top") * scale),
					Math.round(json.getInt("width") * scale), Math.round(json.getInt("height") * scale)));
			if (view instanceof TextView text) {
				if (json.has("text"))
					text.setText(json.getString("text"));
				if (json.has("textSize"))
					text.setTextSize((float) json.getDouble("textSize"));
				if (json.has("textColor"))
					text.setTextColor(Color.parseColor(json.getString("textColor")));
			}
			if (json.has("tag"))
				view.setTag(json.getString("tag"));
			if (json.has("pressedColor")) {
				StateListDrawable background = new StateListDrawable();
				background.addState(new int[] {android.R.attr.state_pressed}, new ColorDrawable(Color.parseColor(json.getString("pressedColor"))));
				background.addState(new int[0], new ColorDrawable(Color.parseColor(json.getString("color"))));
				view.setBackground(background);
			} else if (json.has("color"))
				view.setBackgroundColor(Color.parseColor(json.getString("color")));
			if (!json.optBoolean("visible", true))
				view.setVisibility(View.GONE);
			if (json.has("name"))
				putInField(ba, json.getString("name"), view);
			if (json.has("event"))
				hookEvents(ba, json.getString("event").toLowerCase(BA.cul), view);
			if (json.has("views"))
				addViews(json.getJSONArray("views"), (ViewGroup) view, ba);
		}
	}

	@SuppressWarnings("unchecked")
	private static void putInField(BA ba, String name, View view) throws IllegalAccessException {
		try {
			((AbsObjectWrapper<View>) ba.activity.getClass().getField("_" + name.toLowerCase(BA.cul)).get(ba.activity)).setObject(view);
		} catch (NoSuchFieldException e) {
			// The activity does not use this view by name.
		}
	}

	private static void hookEvents(BA ba, String event, View view) {
		if (ba.subExists(event + "_click"))
			view.setOnClickListener(v -> ba.raiseEvent(v, event + "_click"));
		if (ba.subExists(event + "_longclick"))
			view.setOnLongClickListener(v -> {
				ba.raiseEvent(v, event + "_longclick");
				return true;
			});
		if (ba.subExists(event + "_touch"))
			view.setOnTouchListener((v, e) -> {
				ba.raiseEvent(v, event + "_touch", e.getActionMasked(), e.getX(), e.getY());
				return true;
			});
		if (ba.subExists(event + "_focuschanged"))
			view.setOnFocusChangeListener((v, hasFocus) -> ba.raiseEvent(v, event + "_focuschanged", hasFocus));
		if (!(view instanceof EditText edit))
			return;
		if (ba.subExists(event + "_textchanged"))
			edit.addTextChangedListener(new TextWatcher() {
				private String old;

				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					old = s.toString();
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				/** Setting the same text again (as setInputType does) is no change. */
				public void afterTextChanged(Editable s) {
					if (!old.equals(s.toString()))
						ba.raiseEvent(edit, event + "_textchanged", old, s.toString());
				}
			});
		// Enter gives a key down and a key up, and an action button no key event: raised once.
		if (ba.subExists(event + "_enterpressed"))
			edit.setOnEditorActionListener((v, actionId, e) -> {
				if (e == null || e.getAction() == KeyEvent.ACTION_UP)
					ba.raiseEvent(v, event + "_enterpressed");
				return true;
			});
	}
}
