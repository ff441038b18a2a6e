/*
 * Android activity that turns the device into a remote keyboard and touchpad. Touches, gestures
 * and key presses become short text commands sent through the udpclass instance _udpout, and
 * replies that arrive on _udpin are checked for a version string. The top half is BA runtime glue:
 * onCreate waits for the first layout pass, afterFirstLayout builds the activity BA and raises the
 * globals, activity_create and activity_resume events, and the later lifecycle callbacks forward
 * pause, resume, keys and menu clicks as named events. The static underscore methods are those
 * event handlers and reach the views through mostCurrent, so they need a live instance. Each
 * resume reloads a layout and rescales it through _scalepanel, _scaletext and _correcttextsize,
 * while the static modifier flags shape every key that _sendmoddifiedkey sends.
 */
package pc.keyboard.mouse.touchsquid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import flm.b4a.gesturedetector.GestureDetectorForB4A;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Single activity of the app: static fields carry process-wide state across instances, while
 * instance fields hold the view wrappers of whichever instance is current.
 */
public class main extends Activity implements B4AActivity {
	/**
	 * Instance whose views the static handlers use; set in onCreate and onResume and cleared in
	 * onPause, so it is null between a pause and the next resume.
	 */
	public static main mostCurrent;
	/**
	 * Set once WaitForLayout sees a nonzero width; reset in every onCreate so each new instance
	 * waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first afterFirstLayout of the process finishes; it decides whether onCreate
	 * builds processBA and is passed to activity_create as firstTime.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so that _process_globals runs once per process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA that raises every event; built only by the first onCreate and reused by
	 * every later instance.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to this layout; null until afterFirstLayout, which onResume uses to
	 * tell a resume from a create that is still waiting.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created on first use in addMenuItem; stays null when no item is added.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak link to an instance that was paused without finishing; the next onCreate finishes it so
     * that only one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Created once in _process_globals and attached again to the touch panel on every resume.
     */
    public static GestureDetectorForB4A _gd = null;
/**
 * Modifier latches toggled by the [SHIFT], [ALT], [CTRL] and [LWIN] key tags; they are static and
 * stay set until _globals or keys_click clears them.
 */
public static boolean _k_isshifted = false;
public static boolean _k_altdown = false;
public static boolean _k_ctrldown = false;
public static boolean _k_windown = false;
/**
 * Last touch point in panel pixels, truncated to whole numbers; each move is sent as the offset
 * from this point, and the point then advances.
 */
public static long _startx = 0L;
public static long _starty = 0L;
/**
 * True between a drag click and a drop click; only ever written, the state itself is carried by
 * the commands those clicks send.
 */
public static boolean _mousehold = false;
/**
 * Version text that replies must carry after their first colon; set in _globals.
 */
public static String _serverversion = "";
/**
 * Set when help is opened from the MCE layout, so the help exit returns there instead of to
 * KeyMouse.
 */
public static boolean _ismce = false;
/**
 * Set by the enter handler; the next text change longer than one character is then dropped once
 * instead of sent.
 */
public static boolean _enterpressed = false;
/**
 * True between the gesture pointer-down and pointer-up events; while it is set, _gesture_ontouch
 * turns vertical moves into arrow keys.
 */
public static boolean _scrolling = false;
/**
 * The last key tick's player, released when the next key plays.
 */
public static anywheresoftware.b4a.objects.MediaPlayerWrapper _lasttick = null;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Receiving and sending udpclass instances: made in _globals, initialized in activity_create,
 * started on every resume and closed on every pause.
 */
public udpclass _udpin = null;
public udpclass _udpout = null;
/**
 * View wrappers filled with fresh, unbound wrappers in _globals on every create.
 */
public EditTextWrapper _et1 = null;
public ButtonWrapper _send_but = null;
public ButtonWrapper _k_0 = null;
public PanelWrapper _kb_panel = null;
public ButtonWrapper _k_alt = null;
public ButtonWrapper _k_ctrl = null;
public ButtonWrapper _k_shift = null;
public ButtonWrapper _k_exit = null;
public ButtonWrapper _m_exit = null;
public ButtonWrapper _m_kb = null;
public ButtonWrapper _m_left = null;
public ButtonWrapper _m_mid = null;
public ButtonWrapper _m_right = null;
public PanelWrapper _mousepanel = null;
public ImageViewWrapper _finger = null;
public ButtonWrapper _dragb = null;
public ButtonWrapper _dropb = null;
public PanelWrapper _mpanel = null;
public EditTextWrapper _k_edit = null;
public ButtonWrapper _k_hide = null;
public ButtonWrapper _k_help = null;
public ButtonWrapper _h_exit = null;
public PanelWrapper _h_panel = null;
public PanelWrapper _panel1 = null;
public ButtonWrapper _mce_exit = null;
public ButtonWrapper _mce_help = null;
public ImageViewWrapper _iv_kb = null;
public ImageViewWrapper _tslogo = null;
public ButtonWrapper _k_lwin = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The first instance of the process builds processBA, loads its event subs from this class
		// and records the display density for layout scaling.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "pc.keyboard.mouse.touchsquid", "pc.keyboard.mouse.touchsquid.main");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
				BA.LogInfo("Killing previous instance (main).");
				previous.finish();
			}
		}
		// requestFeature has to run before content is added, so both window flags are set before
		// the setContentView below.
		getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
				android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
		mostCurrent = this;
		// No activity BA is shared until afterFirstLayout creates one for this instance.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// The layout width stays 0 until the first layout pass, so creation continues in
		// WaitForLayout, which polls every 5 ms.
		afterFirstLayout = false;
		BA.handler.postDelayed(new WaitForLayout(), 5);
	}

/**
 * Reposts itself on the main handler every 5 ms until the layout has a width, then writes the
 * measured size into its layout params and runs afterFirstLayout exactly once; it stops quietly if
 * creation already finished or no instance is current.
 */
private static class WaitForLayout implements Runnable {
	public void run() {
		if (afterFirstLayout)
			return;
		if (mostCurrent == null)
			return;
		
		if (mostCurrent.layout.getWidth() == 0) {
			BA.handler.postDelayed(this, 5);
		}
		else {
			// The measured height and width are written into the layout params before any views
			// are added.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
}
/**
 * Ends creation on the main thread: builds the activity BA, runs the process and then the activity
 * globals, raises activity_create with isFirst, then marks the process active and raises
 * activity_resume directly, because the onResume before this found activityBA null and posted
 * nothing.
 */
private void afterFirstLayout() {
    // Another instance may have become current during the layout wait; only the current one goes
    // on.
    if (this != mostCurrent)
		return;
	activityBA = new BA(this, layout, processBA, "pc.keyboard.mouse.touchsquid", "pc.keyboard.mouse.touchsquid.main");
	processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
    // View ids restart from 0 for the views this instance creates.
    anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    anywheresoftware.b4a.Msgbox.isDismissing = false;
    // In shell mode the SHELL and CREATE hooks run first and the activity wrapper is rebuilt for
    // the shell.
    if (BA.shellMode) {
		if (isFirst)
			processBA.raiseEvent2(null, true, "SHELL", false);
		processBA.raiseEvent2(null, true, "CREATE", true, "pc.keyboard.mouse.touchsquid.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density);
        _activity.reinitializeForShell(activityBA, "activity");
    }
    initializeProcessGlobals();
    initializeGlobals();
    
    BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
	// isFirst is cleared after activity_create so that event sees true once per process; the
	// handler can pause or replace this instance, hence the second check.
	isFirst = false;
	if (this != mostCurrent)
		return;
    processBA.setActivityPaused(false);
    BA.LogInfo("** Activity (main) Resume **");
    processBA.raiseEvent(null, "activity_resume");
    // invalidateOptionsMenu exists only from API 11, so it is looked up by reflection to make
    // items added during create appear.
    if (android.os.Build.VERSION.SDK_INT >= 11) {
		try {
			android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

    @Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				            android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                            
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
	@Override
	 public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
    processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises eventName_click with the item's title as sender and always reports the click handled.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Class passed as the event target when the udpclass instances are initialized.
     */
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Cached answers to whether the key handlers exist, looked up on the first key event of each
     * instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress: a null or true result consumes the key, false on Back finishes the
	 * activity, and false on any other key lets the platform handle it.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
     @Override
 public boolean onKeyUp(int keyCode, KeyEvent event) {
     if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
     return super.onKeyUp(keyCode, event);
     }
	@Override
	public void onNewIntent(Intent intent) {
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // An instance that is merely paused is parked so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
	}
     /**
      * Holds the activity weakly and raises activity_resume only if that activity is still current
      * when the message runs, so a pause in between cancels it.
      */
     private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        public void run() {
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results of started activities are handed to processBA, which routes them to whoever
        // started them.
        processBA.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Raises globals, which resets the view wrappers and most static flags on every create.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * True between a resume and the following pause of any instance.
 */
public static boolean isAnyActivityVisible() {
    return mostCurrent != null;
}

/**
 * Checked exceptions from _process_globals are rethrown unchecked, and the flag is set first, so a
 * failing run is not retried.
 */
public static void initializeProcessGlobals() {
    if (processGlobalsRun == false) {
	    processGlobalsRun = true;
		try {
		        main._process_globals();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}

/**
 * Both sockets are set up on every create, not only the first: _udpin with the event prefix
 * UDP_dataIn, matching _udp_datain, on port 62106, and _udpout with no event prefix on port 62108.
 * The firstTime flag is not read.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._udpin._initialize(processBA,getObject(),"UDP_dataIn",62106);
mostCurrent._udpout._initialize(processBA,getObject(),"",62108);
return "";
}
/**
 * Always False, so onKeyDown passes ordinary keys to the platform and finishes the activity on
 * Back.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Closes both sockets on every pause, whether or not the user closed the activity.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._udpin._close();
mostCurrent._udpout._close();
return "";
}
public static String  _activity_resume() throws Exception{
// The sockets are opened here, as pause closes them on every pause.
mostCurrent._udpin._start();
mostCurrent._udpout._start();
// A wider-than-tall screen loads KeyMouse, a portrait or square one loads KeyMouseV; the layout is
// reloaded on every resume.
if (mostCurrent._activity.getWidth()>mostCurrent._activity.getHeight()) { 
_loadlayouttopanel("KeyMouse");
 }else {
_loadlayouttopanel("KeyMouseV");
 };
mostCurrent._k_edit.setInputType(anywheresoftware.b4a.keywords.Common.Bit.Or(android.text.InputType.TYPE_CLASS_TEXT,android.text.InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS));
mostCurrent._finger.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._dropb.setVisible(anywheresoftware.b4a.keywords.Common.False);
// _k_edit_textchanged reads everything after the first character as new input, so the field starts
// as one space with the cursor after it.
mostCurrent._k_edit.setText(" ");
mostCurrent._k_edit.setSelectionStart((int) (1));
// Touch panel gestures go to the _gesture_ handlers; the listener is attached again because the
// layout, and the panel with it, is rebuilt on each resume.
_gd.SetOnGestureListener(processBA,mostCurrent._mousepanel.getObject(),"Gesture");
return "";
}
/**
 * Shrinks a text view's font by 1 per pass until its measured text width fits the view width minus
 * the padding. The view type is found by trial casts, and a 100x100 panel placed at (2000,2000)
 * gives the canvas for measuring and is removed at the end. Example: a 100 px wide button whose
 * text measures 120 with padding 20 loses 1 per pass until the text measures at most 80.
 */
public static String  _correcttextsize(ConcreteViewWrapper _mview,int _padding) throws Exception{
ButtonWrapper _b = null;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _c = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _r = null;
anywheresoftware.b4a.objects.EditTextWrapper _e = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cs = null;
float _myview = 0f;
float _newsize = 0f;
boolean _error = true;
String _typ = "";
 // Find out which kind of view mview is; the first cast that succeeds decides.
try {
_b = new ButtonWrapper();
_b.setObject((android.widget.Button)(_mview.getObject()));
_b.getText();
_error = false;
_typ = "B";
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
if (_error) {
try {
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.setObject((android.widget.TextView)(_mview.getObject()));
_l.getText();
_error = false;
_typ = "L";
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
 };
if (_error) {
try {
_c = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_c.setObject((android.widget.CheckBox)(_mview.getObject()));
_c.getText();
_error = false;
_typ = "C";
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
 };
if (_error) {
try {
_r = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_r.setObject((android.widget.RadioButton)(_mview.getObject()));
_r.getText();
_typ = "R";
_error = false;
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
 };
if (_error) {
try {
_e = new anywheresoftware.b4a.objects.EditTextWrapper();
_e.setObject((android.widget.EditText)(_mview.getObject()));
_e.getText();
// No error flag is set here, since EditText is the last candidate and _typ alone drives the
// switches below.
_typ = "E";
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
 };
 // An off-screen panel supplies the canvas used to measure the text.
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
_cs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._activity.AddView((android.view.View)(_p.getObject()),(int) (2000),(int) (2000),(int) (100),(int) (100));
_cs.Initialize((android.view.View)(_p.getObject()));
// switchObjectToInt maps _typ to the index of the matching letter, 0 for B through 4 for E, and
// both widths are taken at the current text size.
switch (BA.switchObjectToInt(_typ,"B","L","C","R","E")) {
case 0: {
_myview = (float) (_b.getWidth());
_newsize = (float) (_cs.MeasureStringWidth(_b.getText(),_b.getTypeface(),(float)(_b.getTextSize())));
 break; }
case 1: {
_myview = (float) (_l.getWidth());
_newsize = (float) (_cs.MeasureStringWidth(_l.getText(),_l.getTypeface(),(float)(_l.getTextSize())));
 break; }
case 2: {
_myview = (float) (_c.getWidth());
_newsize = (float) (_cs.MeasureStringWidth(_c.getText(),_c.getTypeface(),(float)(_c.getTextSize())));
 break; }
case 3: {
_myview = (float) (_r.getWidth());
_newsize = (float) (_cs.MeasureStringWidth(_r.getText(),_r.getTypeface(),(float)(_r.getTextSize())));
 break; }
case 4: {
_myview = (float) (_e.getWidth());
_newsize = (float) (_cs.MeasureStringWidth(_e.getText(),_e.getTypeface(),(float)(_e.getTextSize())));
 break; }
}
;
 // Shrink the text until it fits into the view width minus the padding.
if (_newsize>_myview-_padding) { 
while (_newsize>_myview-_padding) {
switch (BA.switchObjectToInt(_typ,"B","L","C","R","E")) {
case 0: {
// Each pass lowers the size by 1 and measures again with the same typeface, so the loop ends as
// soon as the text fits.
_b.setTextSize((float) (_b.getTextSize()-1));
_newsize = (float) (_cs.MeasureStringWidth(_b.getText(),_b.getTypeface(),(float)(_b.getTextSize())));
 break; }
case 1: {
_l.setTextSize((float) (_l.getTextSize()-1));
_newsize = (float) (_cs.MeasureStringWidth(_l.getText(),_l.getTypeface(),(float)(_l.getTextSize())));
 break; }
case 2: {
_c.setTextSize((float) (_c.getTextSize()-1));
_newsize = (float) (_cs.MeasureStringWidth(_c.getText(),_c.getTypeface(),(float)(_c.getTextSize())));
 break; }
case 3: {
_r.setTextSize((float) (_r.getTextSize()-1));
_newsize = (float) (_cs.MeasureStringWidth(_r.getText(),_r.getTypeface(),(float)(_r.getTextSize())));
 break; }
case 4: {
_e.setTextSize((float) (_e.getTextSize()-1));
_newsize = (float) (_cs.MeasureStringWidth(_e.getText(),_e.getTypeface(),(float)(_e.getTextSize())));
 break; }
}
;
 }
;
 };
_p.RemoveView();
return "";
}
/**
 * Swaps itself for the drop button and sends "M.MH" once; _dropb_click reverses both and sends
 * "M.NH".
 */
public static String  _dragb_click() throws Exception{
mostCurrent._dragb.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._dropb.setVisible(anywheresoftware.b4a.keywords.Common.True);
_mousehold = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._udpout._sendstring("M.MH");
return "";
}
public static String  _dropb_click() throws Exception{
mostCurrent._dragb.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._dropb.setVisible(anywheresoftware.b4a.keywords.Common.False);
_mousehold = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._udpout._sendstring("M.NH");
return "";
}
/**
 * A double tap sends two "M.LC" commands in a row.
 */
public static String  _gesture_ondoubletap(float _x,float _y,Object _motionevent) throws Exception{
mostCurrent._udpout._sendstring("M.LC");
mostCurrent._udpout._sendstring("M.LC");
return "";
}
/**
 * A long press sends "M.RC".
 */
public static String  _gesture_onlongpress(float _x,float _y,Object _motionevent) throws Exception{
mostCurrent._udpout._sendstring("M.RC");
return "";
}
/**
 * Starts scroll mode for _gesture_ontouch; the pointer-up handler below ends it.
 */
public static String  _gesture_onpointerdown(int _x,int _y,Object _motionevent) throws Exception{
_scrolling = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public static String  _gesture_onpointerup(int _x,int _y,Object _motionevent) throws Exception{
_scrolling = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Moves the finger marker to the first pointer of the newer event and sends the scroll distances
 * negated and truncated. Example: distances 4.7 and -2.3 send "M.MV:-4,2". Distances of 1 or less
 * on both axes send nothing.
 */
public static String  _gesture_onscroll(float _distancex,float _distancey,Object _e1,Object _e2) throws Exception{
if (anywheresoftware.b4a.keywords.Common.Abs(_distancex)>1 || anywheresoftware.b4a.keywords.Common.Abs(_distancey)>1) { 
mostCurrent._finger.setTop((int) (_gd.getY((android.view.MotionEvent)(_e2),(int) (0))-(mostCurrent._finger.getHeight()*0.5)));
mostCurrent._finger.setLeft((int) ((_gd.getX((android.view.MotionEvent)(_e2),(int) (0))-(mostCurrent._finger.getWidth()*0.5))));
String _m = "M.MV:"+BA.NumberToString((long) (_distancex*(-1)))+","+BA.NumberToString((long) (_distancey*(-1)));
mostCurrent._udpout._sendstring(_m);
 };
return "";
}
/**
 * A confirmed single tap, one not followed by a second tap, sends one "M.LC".
 */
public static String  _gesture_onsingletapconfirmed(float _x,float _y,Object _motionevent) throws Exception{
mostCurrent._udpout._sendstring("M.LC");
return "";
}
/**
 * Moves the finger marker and, while _scrolling is set, turns vertical moves of more than 10 px
 * into arrow keys. Example: down at y 100, move to y 115 gives yd 15, so "{Down}" is sent and the
 * start point moves to y 115; a move to y 85 would send "{Up}" instead. The offsets are computed
 * before the switch, from the last down or sent key.
 */
public static String  _gesture_ontouch(int _action,float _x,float _y,Object _motionevent) throws Exception{
long _xd = 0L;
long _yd = 0L;
_xd = (long) (_x-_startx);
_yd = (long) (_y-_starty);
// The action maps to 0 for up, 1 for down and 2 for move; any other action matches no case and
// does nothing.
switch (BA.switchObjectToInt(_action,mostCurrent._activity.ACTION_UP,mostCurrent._activity.ACTION_DOWN,mostCurrent._activity.ACTION_MOVE)) {
case 0: {
mostCurrent._finger.setVisible(anywheresoftware.b4a.keywords.Common.False);
 break; }
case 1: {
mostCurrent._finger.setTop((int) (_y-(mostCurrent._finger.getHeight()*0.5)));
mostCurrent._finger.setLeft((int) ((_x-(mostCurrent._finger.getWidth()*0.5))));
_startx = (long) (_x);
_starty = (long) (_y);
mostCurrent._finger.setVisible(anywheresoftware.b4a.keywords.Common.True);
 break; }
case 2: {
// Here the vertical offset exceeds 10 in size, so exactly one of the two tests below holds.
if (anywheresoftware.b4a.keywords.Common.Abs(_y-_starty)>10) { 
mostCurrent._finger.setTop((int) (_y-(mostCurrent._finger.getHeight()*0.5)));
mostCurrent._finger.setLeft((int) ((_x-(mostCurrent._finger.getWidth()*0.5))));
if (_scrolling) { 
if (_yd<1) { 
mostCurrent._udpout._sendstring("{Up}");};
if (_yd>-1) { 
mostCurrent._udpout._sendstring("{Down}");};
// The start point advances only when a key is sent, so smaller moves add up until they pass 10 px.
_startx = (long) (_x);
_starty = (long) (_y);
 };
 };
 break; }
}
;
return "";
}
/**
 * Runs on every create before activity_create: every view field gets a new unbound wrapper and the
 * static flags go back to their defaults, while _lasttick and _gd keep their values.
 */
public static String  _globals() throws Exception{
mostCurrent._udpin = new udpclass();
mostCurrent._udpout = new udpclass();
mostCurrent._et1 = new EditTextWrapper();
mostCurrent._send_but = new ButtonWrapper();
mostCurrent._k_0 = new ButtonWrapper();
_k_isshifted = anywheresoftware.b4a.keywords.Common.False;
_k_altdown = anywheresoftware.b4a.keywords.Common.False;
_k_ctrldown = anywheresoftware.b4a.keywords.Common.False;
_k_windown = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._kb_panel = new PanelWrapper();
mostCurrent._k_alt = new ButtonWrapper();
mostCurrent._k_ctrl = new ButtonWrapper();
mostCurrent._k_shift = new ButtonWrapper();
mostCurrent._k_exit = new ButtonWrapper();
mostCurrent._m_exit = new ButtonWrapper();
mostCurrent._m_kb = new ButtonWrapper();
mostCurrent._m_left = new ButtonWrapper();
mostCurrent._m_mid = new ButtonWrapper();
mostCurrent._m_right = new ButtonWrapper();
mostCurrent._mousepanel = new PanelWrapper();
_startx = (long) (0);
_starty = (long) (0);
mostCurrent._finger = new ImageViewWrapper();
mostCurrent._dragb = new ButtonWrapper();
mostCurrent._dropb = new ButtonWrapper();
_mousehold = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._mpanel = new PanelWrapper();
mostCurrent._k_edit = new EditTextWrapper();
mostCurrent._k_hide = new ButtonWrapper();
mostCurrent._k_help = new ButtonWrapper();
mostCurrent._h_exit = new ButtonWrapper();
mostCurrent._h_panel = new PanelWrapper();
mostCurrent._panel1 = new PanelWrapper();
// Expected version that _udp_datain compares each reply against.
_serverversion = "6";
mostCurrent._mce_exit = new ButtonWrapper();
mostCurrent._mce_help = new ButtonWrapper();
_ismce = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._iv_kb = new ImageViewWrapper();
_enterpressed = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._tslogo = new ImageViewWrapper();
_scrolling = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._k_lwin = new ButtonWrapper();
return "";
}
/**
 * Leaves help for the layout it was opened from, MCE when _ismce is set and KeyMouse otherwise;
 * both paths reset _k_edit to one space with the cursor after it, and _ismce is then cleared.
 */
public static String  _h_exit_click() throws Exception{
if (_ismce==anywheresoftware.b4a.keywords.Common.True) { 
_loadlayouttopanel("MCE");
mostCurrent._k_edit.setText(" ");
mostCurrent._k_edit.setSelectionStart((int) (1));
 }else {
_loadlayouttopanel("KeyMouse");
mostCurrent._k_edit.setText(" ");
mostCurrent._k_edit.setText(" ");
mostCurrent._k_edit.setSelectionStart((int) (1));
 };
_ismce = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Shows the hide-keyboard button above the other views when the field is tapped.
 */
public static String  _k_edit_click() throws Exception{
mostCurrent._k_hide.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._k_hide.BringToFront();
return "";
}
/**
 * Sends "{ENTER}" and arms _enterpressed; the reset to one space has length 1, so it triggers
 * neither branch of _k_edit_textchanged.
 */
public static String  _k_edit_enterpressed() throws Exception{
_enterpressed = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._udpout._sendstring("{ENTER}");
mostCurrent._k_edit.setText(" ");
return "";
}
/**
 * On focus, reflection sets IME_FLAG_NO_EXTRACT_UI, which keeps the keyboard from showing its
 * full-screen editor in landscape, combined with IME_ACTION_NEXT; the field is made multi-line and
 * the hide button shown.
 */
public static String  _k_edit_focuschanged(boolean _hasfocus) throws Exception{
Reflection _r = null;
if (_hasfocus) { 
_r = new Reflection();
_r.Target = (Object)(mostCurrent._k_edit.getObject());
_r.RunMethod2("setImeOptions",BA.NumberToString(android.view.inputmethod.EditorInfo.IME_FLAG_NO_EXTRACT_UI | android.view.inputmethod.EditorInfo.IME_ACTION_NEXT),"java.lang.int");
mostCurrent._k_edit.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._k_hide.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Example: typing "a" turns " " into " a", so "a" goes to _sendmoddifiedkey with the current
 * modifiers; deleting the space leaves "", which sends "{BKSP}". Both branches restore one space
 * with the cursor at 1, and that reset, being of length 1, sends nothing further.
 */
public static String  _k_edit_textchanged(String _old,String _new) throws Exception{
String _oldt = "";
 // The field always holds one space; anything after it is new input, an empty field means backspace.
if (_new.length()>1) { 
mostCurrent._k_hide.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Everything after the leading space goes out as one string, so several characters arriving at
// once are sent together.
_oldt = _new.substring((int) (1));
// After an enter, the next input is dropped once and the flag cleared.
if (_enterpressed==anywheresoftware.b4a.keywords.Common.True) { 
_enterpressed = anywheresoftware.b4a.keywords.Common.False;
 }else {
_sendmoddifiedkey(_oldt);
 };
mostCurrent._k_edit.setText(" ");
mostCurrent._k_edit.setSelectionStart((int) (1));
 }else if(_new.length()==0) { 
mostCurrent._udpout._sendstring("{BKSP}");
mostCurrent._k_edit.setText(" ");
mostCurrent._k_edit.setSelectionStart((int) (1));
 };
return "";
}
/**
 * Finishing the activity leads to onPause, which closes both sockets.
 */
public static String  _k_exit_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Hides the keyboard first, then shows help; _ismce keeps its value, so the help exit goes to
 * KeyMouse unless help was opened from MCE.
 */
public static String  _k_help_click() throws Exception{
_k_hide_click();
_loadlayouttopanel("MPChelp");
return "";
}
/**
 * Hides the soft keyboard and the hide button, and moves _k_edit behind the other views.
 */
public static String  _k_hide_click() throws Exception{
anywheresoftware.b4a.phone.Phone _p = null;
_p = new anywheresoftware.b4a.phone.Phone();
_p.HideKeyboard(mostCurrent._activity);
mostCurrent._k_hide.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._k_edit.SendToBack();
return "";
}
/**
 * Shared click handler for keyboard buttons; the sender's tag holds the key to send. Modifier tags
 * toggle their latch and colour, red when down and white when up, and [SHIFT] also changes the
 * case of the letter labels. Any other tag is sent with the current modifiers, after which
 * Windows, ctrl and alt are released while shift stays latched, and a key tick plays.
 */
public static String  _keys_click() throws Exception{
ButtonWrapper _b = null;
String _k = "";
anywheresoftware.b4a.objects.MediaPlayerWrapper _m = null;
_b = new ButtonWrapper();
_b.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_k = BA.ObjectToString(_b.getTag());
// Tags are trimmed, so surrounding spaces in the layout do not stop the matches below.
_k = _k.trim();
if ((_k).equals("[LWIN]")) { 
if (_k_windown==anywheresoftware.b4a.keywords.Common.False) { 
_k_windown = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._k_lwin.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 }else {
_k_windown = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._k_lwin.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
 }else if((_k).equals("[ALT]")) { 
if (_k_altdown==anywheresoftware.b4a.keywords.Common.False) { 
_k_altdown = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._k_alt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 }else {
_k_altdown = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._k_alt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
 }else if((_k).equals("[CTRL]")) { 
if (_k_ctrldown==anywheresoftware.b4a.keywords.Common.False) { 
_k_ctrldown = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._k_ctrl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 }else {
_k_ctrldown = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._k_ctrl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
 }else if((_k).equals("[SHIFT]")) { 
if (_k_isshifted==anywheresoftware.b4a.keywords.Common.False) { 
_k_isshifted = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._k_shift.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 }else {
_k_isshifted = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._k_shift.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
_shiftkeys(_k_isshifted);
 }else {
// Any tag containing SPACE is sent as a single space character.
if (_k.contains("SPACE")==anywheresoftware.b4a.keywords.Common.True) { 
_k = " ";
 };
_sendmoddifiedkey(_k);
_k_windown = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._k_lwin.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_k_ctrldown = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._k_ctrl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_k_altdown = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._k_alt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// Each key gets its own player at volume 0.10 on both channels; the previous player is released
// only after this one has started playing.
_m = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_m.Initialize2(processBA,"");
_m.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"KeyTick.mp3");
_m.SetVolume((float) (0.10),(float) (0.10));
_m.Play();
if (_lasttick != null) { 
_lasttick.Release();};
_lasttick = _m;
 };
return "";
}
/**
 * Removes the current keyboard panel if one is bound, loads the named layout onto the activity and
 * rescales _kb_panel in linear mode; views the old layout placed outside _kb_panel are not removed
 * here.
 */
public static String  _loadlayouttopanel(String _filename) throws Exception{
if (mostCurrent._kb_panel.IsInitialized()) { 
mostCurrent._kb_panel.RemoveView();};
mostCurrent._activity.LoadLayout(_filename,mostCurrent.activityBA);
_scalepanel(mostCurrent._kb_panel,anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _m_exit_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * The three mouse buttons send "M.LC", "M.MC" and "M.RC" respectively.
 */
public static String  _m_left_click() throws Exception{
mostCurrent._udpout._sendstring("M.LC");
return "";
}
public static String  _m_mid_click() throws Exception{
mostCurrent._udpout._sendstring("M.MC");
return "";
}
public static String  _m_right_click() throws Exception{
mostCurrent._udpout._sendstring("M.RC");
return "";
}
/**
 * Hides the keyboard, returns to KeyMouse and resets the field to one space with the cursor after
 * it.
 */
public static String  _mce_exit_click() throws Exception{
_k_hide_click();
_loadlayouttopanel("KeyMouse");
mostCurrent._k_edit.setText(" ");
mostCurrent._k_edit.setSelectionStart((int) (1));
return "";
}
/**
 * _ismce is set before help loads so that _h_exit_click returns to MCE.
 */
public static String  _mce_help_click() throws Exception{
_k_hide_click();
_ismce = anywheresoftware.b4a.keywords.Common.True;
_loadlayouttopanel("MPChelp");
return "";
}
/**
 * Drives the pointer from raw touches: down places the finger marker and records the start, each
 * move of more than 1 px on either axis sends the truncated offset and advances the start, and up
 * hides the marker. Example: down at (100,200), move to (103.6,198) sends "M.MV:3,-2", and the
 * start becomes (103,198).
 */
public static String  _mousepanel_touch(int _action,float _x,float _y) throws Exception{
long _xd = 0L;
long _yd = 0L;
String _m = "";
switch (BA.switchObjectToInt(_action,mostCurrent._activity.ACTION_UP,mostCurrent._activity.ACTION_DOWN,mostCurrent._activity.ACTION_MOVE)) {
case 0: {
mostCurrent._finger.setVisible(anywheresoftware.b4a.keywords.Common.False);
 break; }
case 1: {
mostCurrent._finger.setTop((int) (_y-(mostCurrent._finger.getHeight()*0.5)));
mostCurrent._finger.setLeft((int) ((_x-(mostCurrent._finger.getWidth()*0.5))));
mostCurrent._finger.setVisible(anywheresoftware.b4a.keywords.Common.True);
_startx = (long) (_x);
_starty = (long) (_y);
 break; }
case 2: {
if (anywheresoftware.b4a.keywords.Common.Abs(_x-_startx)>1 || anywheresoftware.b4a.keywords.Common.Abs(_y-_starty)>1) { 
mostCurrent._finger.setTop((int) (_y-(mostCurrent._finger.getHeight()*0.5)));
mostCurrent._finger.setLeft((int) ((_x-(mostCurrent._finger.getWidth()*0.5))));
_xd = (long) (_x-_startx);
_yd = (long) (_y-_starty);
_m = "M.MV:"+BA.NumberToString(_xd)+","+BA.NumberToString(_yd);
_startx = (long) (_x);
_starty = (long) (_y);
mostCurrent._udpout._sendstring(_m);
 };
 break; }
}
;
return "";
}
/**
 * Runs once per process through initializeProcessGlobals, so the same gesture detector serves
 * every instance.
 */
public static String  _process_globals() throws Exception{
_gd = new GestureDetectorForB4A();
return "";
}
/**
 * Rescales a panel's children from a design size of 1024x600 in landscape or 600x1024 in portrait
 * to the current activity, entering child panels tagged "Panel", then returns; on the design
 * device it only calls _scaletext. Example: a 1280x720 landscape screen with Scale 2 gives devicex
 * 1.25, devicey 1.2, ratiox 0.625 and ratioy 0.6, so a child at left 100 moves to 62 and its text
 * size is multiplied by 0.6.
 */
public static String  _scalepanel(anywheresoftware.b4a.objects.PanelWrapper _mypanel,boolean _linearscale) throws Exception{
float _ratioy = 0f;
float _ratiox = 0f;
anywheresoftware.b4a.keywords.LayoutValues _devicesize = null;
float _devicey = 0f;
float _devicex = 0f;
int _i = 0;
boolean _error = false;
Reflection _refl = null;
anywheresoftware.b4a.objects.PanelWrapper _paneldraw = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _cb = null;
anywheresoftware.b4a.objects.EditTextWrapper _mye = null;
int _startfontsizeedit = 0;
int _startfontsize = 0;
int _endfontsizeedit = 0;
anywheresoftware.b4a.objects.ButtonWrapper _myb = null;
int _endfontsize = 0;
anywheresoftware.b4a.objects.LabelWrapper _myl = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rb = null;
anywheresoftware.b4a.objects.SpinnerWrapper _sp = null;
anywheresoftware.b4a.objects.ListViewWrapper _lv = null;
anywheresoftware.b4a.objects.ImageViewWrapper _my = null;
anywheresoftware.b4a.objects.ProgressBarWrapper _mpb = null;
anywheresoftware.b4a.objects.WebViewWrapper _mcv = null;
_devicesize = new anywheresoftware.b4a.keywords.LayoutValues();
_devicesize = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA);
// Child panels are entered below only when their own tag is already "Panel"; this call tags the
// panel it is given.
_mypanel.setTag("Panel");
 // Layouts are designed for 1024x600 at scale 1; on such a device only the text is adjusted.
if (mostCurrent._activity.getWidth()!=1024 || mostCurrent._activity.getHeight()!=600 || _devicesize.Scale!=1) { 
if (mostCurrent._activity.getWidth()>mostCurrent._activity.getHeight()) { 
_devicey = (float) ((mostCurrent._activity.getHeight()-0)/(double)600);
_devicex = (float) (mostCurrent._activity.getWidth()/(double)1024);
 }else {
_devicey = (float) ((mostCurrent._activity.getHeight()-0)/(double)1024);
_devicex = (float) (mostCurrent._activity.getWidth()/(double)600);
 };
// The panel itself uses the plain device factors when not linear and the factors divided by Scale
// when linear; its children always use the divided ratios.
if (anywheresoftware.b4a.keywords.Common.Not(_linearscale)) { 
_mypanel.setLeft((int) (_mypanel.getLeft()*_devicex));
_mypanel.setWidth((int) (_mypanel.getWidth()*_devicex));
_mypanel.setTop((int) (_mypanel.getTop()*_devicey));
_mypanel.setHeight((int) (_mypanel.getHeight()*_devicey));
 };
_ratioy = (float) (_devicey/(double)_devicesize.Scale);
_ratiox = (float) (_devicex/(double)_devicesize.Scale);
if (_linearscale) { 
_mypanel.setLeft((int) (_mypanel.getLeft()*_ratiox));
_mypanel.setWidth((int) (_mypanel.getWidth()*_ratiox));
_mypanel.setTop((int) (_mypanel.getTop()*_ratioy));
_mypanel.setHeight((int) (_mypanel.getHeight()*_ratioy));
 };
_refl = new Reflection();
{
final int step26 = 1;
final int limit26 = (int) (_mypanel.getNumberOfViews()-1);
_i = (int) (0) ;
for (;(step26 > 0 && _i <= limit26) || (step26 < 0 && _i >= limit26) ;_i = ((int)(0 + _i + step26)) ) {
 // The view type is found by trying each cast in turn; error stays True until one is handled.
_error = anywheresoftware.b4a.keywords.Common.True;
try {
_paneldraw = new anywheresoftware.b4a.objects.PanelWrapper();
_paneldraw.setObject((android.view.ViewGroup)(_mypanel.GetView(_i).getObject()));
// A child panel tagged "Panel" is scaled by a recursive call, which also tags it.
if (BA.ObjectToString(_paneldraw.getTag()).equals("Panel")) { 
_scalepanel(_paneldraw,_linearscale);
_error = anywheresoftware.b4a.keywords.Common.False;
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
if (_error==anywheresoftware.b4a.keywords.Common.True) { 
try {
// CheckBox and EditText are tried before Button and TextView since they would also pass those
// later casts; a CheckBox is handled here only when its tag starts with "CB".
_cb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_cb.setObject((android.widget.CheckBox)(_mypanel.GetView(_i).getObject()));
if (BA.ObjectToString(_cb.getTag()).startsWith("CB")) { 
if ((_cb.getText()).equals("") == false && (_cb.getText()!= null)) { 
// Non-empty text is scaled by ratioy and then fitted with padding 20 times ratiox, e.g. a ratiox
// of 0.625 gives (int) 12.5 = 12; empty text is only scaled.
_cb.setTextSize((float) (_cb.getTextSize()*_ratioy));
_correcttextsize((ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (android.view.View)(_cb.getObject()))),(int) (20*_ratiox));
_error = anywheresoftware.b4a.keywords.Common.False;
 };
if (_error==anywheresoftware.b4a.keywords.Common.True) { 
_cb.setTextSize((float) (_cb.getTextSize()*_ratioy));
 };
_cb.setLeft((int) (_cb.getLeft()*_ratiox));
_cb.setWidth((int) (_cb.getWidth()*_ratiox));
_cb.setTop((int) (_cb.getTop()*_ratioy));
_cb.setHeight((int) (_cb.getHeight()*_ratioy));
_error = anywheresoftware.b4a.keywords.Common.False;
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
 };
if (_error==anywheresoftware.b4a.keywords.Common.True) { 
try {
_mye = new anywheresoftware.b4a.objects.EditTextWrapper();
_mye.setObject((android.widget.EditText)(_mypanel.GetView(_i).getObject()));
_startfontsizeedit = (int) (_mye.getTextSize());
_startfontsize = (int) (_mye.getTextSize());
_endfontsizeedit = _mye.getWidth();
// The fit below measures against the width before scaling, because the width is changed only after
// it.
_mye.setTextSize((float) (_mye.getTextSize()*_ratioy));
_correcttextsize((ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (android.view.View)(_mye.getObject()))),(int) ((20*_ratiox)));
_mye.setLeft((int) (_mye.getLeft()*_ratiox));
_mye.setWidth((int) (_mye.getWidth()*_ratiox));
_mye.setTop((int) (_mye.getTop()*_ratioy));
_mye.setHeight((int) (_mye.getHeight()*_ratioy));
_refl.Target = (Object)(_mye.getObject());
// Padding of 5 dip left and right and 1 dip top and bottom is set through reflection, with
// DipToCurrent turning each dip value into pixels.
_refl.RunMethod4("setPadding",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(Object)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(Object)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(Object)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)))},new String[]{"java.lang.int","java.lang.int","java.lang.int","java.lang.int"});
_error = anywheresoftware.b4a.keywords.Common.False;
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
 };
if (_error==anywheresoftware.b4a.keywords.Common.True) { 
try {
_myb = new anywheresoftware.b4a.objects.ButtonWrapper();
_myb.setObject((android.widget.Button)(_mypanel.GetView(_i).getObject()));
_myb.getText();
_startfontsize = (int) (_myb.getTextSize());
_endfontsize = _myb.getWidth();
// Every button's text turns white here, the same colour keys_click uses for an unlatched modifier.
_myb.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
if ((_myb.getText()).equals("") == false && (_myb.getText()!= null)) { 
_myb.setTextSize((float) (_myb.getTextSize()*_ratioy));
_correcttextsize((ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (android.view.View)(_myb.getObject()))),(int) (20*_ratiox));
_error = anywheresoftware.b4a.keywords.Common.False;
 };
if (_error==anywheresoftware.b4a.keywords.Common.True) { 
_myb.setTextSize((float) (_myb.getTextSize()*_ratioy));
 };
_myb.setLeft((int) (_myb.getLeft()*_ratiox));
_myb.setWidth((int) (_myb.getWidth()*_ratiox));
_myb.setTop((int) (_myb.getTop()*_ratioy));
_myb.setHeight((int) (_myb.getHeight()*_ratioy));
_refl.Target = (Object)(_myb.getObject());
_refl.RunMethod4("setPadding",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(Object)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(Object)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(Object)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)))},new String[]{"java.lang.int","java.lang.int","java.lang.int","java.lang.int"});
_error = anywheresoftware.b4a.keywords.Common.False;
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
 };
if (_error==anywheresoftware.b4a.keywords.Common.True) { 
try {
_myl = new anywheresoftware.b4a.objects.LabelWrapper();
_myl.setObject((android.widget.TextView)(_mypanel.GetView(_i).getObject()));
_myl.getText();
_startfontsize = (int) (_myl.getTextSize());
_endfontsize = _myl.getWidth();
if ((_myl.getText()).equals("") == false && (_myl.getText()!= null)) { 
_myl.setTextSize((float) (_myl.getTextSize()*_ratioy));
_correcttextsize((ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (android.view.View)(_myl.getObject()))),(int) (20*_ratiox));
_error = anywheresoftware.b4a.keywords.Common.False;
 };
if (_error==anywheresoftware.b4a.keywords.Common.True) { 
_myl.setTextSize((float) (_myl.getTextSize()*_ratioy));
 };
_myl.setLeft((int) (_myl.getLeft()*_ratiox));
_myl.setWidth((int) (_myl.getWidth()*_ratiox));
_myl.setTop((int) (_myl.getTop()*_ratioy));
_myl.setHeight((int) (_myl.getHeight()*_ratioy));
_error = anywheresoftware.b4a.keywords.Common.False;
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
 };
if (_error==anywheresoftware.b4a.keywords.Common.True) { 
try {
_rb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_rb.setObject((android.widget.RadioButton)(_mypanel.GetView(_i).getObject()));
_rb.getText();
_startfontsize = (int) (_rb.getTextSize());
_endfontsize = _rb.getWidth();
if ((_rb.getText()).equals("") == false && (_rb.getText()!= null)) { 
_rb.setTextSize((float) (_rb.getTextSize()*_ratioy));
_correcttextsize((ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (android.view.View)(_rb.getObject()))),(int) (20*_ratiox));
_error = anywheresoftware.b4a.keywords.Common.False;
 };
if (_error==anywheresoftware.b4a.keywords.Common.True) { 
_rb.setTextSize((float) (_rb.getTextSize()*_ratioy));
 };
_rb.setLeft((int) (_rb.getLeft()*_ratiox));
_rb.setWidth((int) (_rb.getWidth()*_ratiox));
_rb.setTop((int) (_rb.getTop()*_ratioy));
_rb.setHeight((int) (_rb.getHeight()*_ratioy));
_error = anywheresoftware.b4a.keywords.Common.False;
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
 };
// The remaining types only have their bounds scaled, apart from the spinner, whose text size also
// follows ratioy.
if (_error==anywheresoftware.b4a.keywords.Common.True) { 
try {
_sp = new anywheresoftware.b4a.objects.SpinnerWrapper();
_sp.setObject((anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(_mypanel.GetView(_i).getObject()));
_sp.setTextSize((float) (_sp.getTextSize()*_ratioy));
_sp.setLeft((int) (_sp.getLeft()*_ratiox));
_sp.setWidth((int) (_sp.getWidth()*_ratiox));
_sp.setTop((int) (_sp.getTop()*_ratioy));
_sp.setHeight((int) (_sp.getHeight()*_ratioy));
_error = anywheresoftware.b4a.keywords.Common.False;
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
 };
if (_error==anywheresoftware.b4a.keywords.Common.True) { 
try {
_lv = new anywheresoftware.b4a.objects.ListViewWrapper();
_lv.setObject((anywheresoftware.b4a.objects.ListViewWrapper.SimpleListView)(_mypanel.GetView(_i).getObject()));
_lv.setLeft((int) (_lv.getLeft()*_ratiox));
_lv.setWidth((int) (_lv.getWidth()*_ratiox));
_lv.setTop((int) (_lv.getTop()*_ratioy));
_lv.setHeight((int) (_lv.getHeight()*_ratioy));
_error = anywheresoftware.b4a.keywords.Common.False;
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
 };
if (_error==anywheresoftware.b4a.keywords.Common.True) { 
try {
_my = new anywheresoftware.b4a.objects.ImageViewWrapper();
_my.setObject((android.widget.ImageView)(_mypanel.GetView(_i).getObject()));
_my.setLeft((int) (_my.getLeft()*_ratiox));
_my.setWidth((int) (_my.getWidth()*_ratiox));
_my.setTop((int) (_my.getTop()*_ratioy));
_my.setHeight((int) (_my.getHeight()*_ratioy));
_error = anywheresoftware.b4a.keywords.Common.False;
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
 };
if (_error==anywheresoftware.b4a.keywords.Common.True) { 
try {
_mpb = new anywheresoftware.b4a.objects.ProgressBarWrapper();
_mpb.setObject((android.widget.ProgressBar)(_mypanel.GetView(_i).getObject()));
_mpb.setLeft((int) (_mpb.getLeft()*_ratiox));
_mpb.setWidth((int) (_mpb.getWidth()*_ratiox));
_mpb.setTop((int) (_mpb.getTop()*_ratioy));
_mpb.setHeight((int) (_mpb.getHeight()*_ratioy));
_error = anywheresoftware.b4a.keywords.Common.False;
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
 };
if (_error==anywheresoftware.b4a.keywords.Common.True) { 
try {
_mcv = new anywheresoftware.b4a.objects.WebViewWrapper();
_mcv.setObject((android.webkit.WebView)(_mypanel.GetView(_i).getObject()));
_mcv.setLeft((int) (_mcv.getLeft()*_ratiox));
_mcv.setWidth((int) (_mcv.getWidth()*_ratiox));
_mcv.setTop((int) (_mcv.getTop()*_ratioy));
_mcv.setHeight((int) (_mcv.getHeight()*_ratioy));
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
 };
 }
};
// A scaled layout returns here, so _scaletext runs only on the design device.
return "";
 };
_scaletext(_mypanel);
return "";
}
/**
 * Pass for the design device: sizes and positions stay as they are. EditTexts always get the 5/1
 * dip padding and a fit with padding 20; buttons, labels, radio buttons and CheckBoxes tagged CB
 * get the fit only when their text is neither empty nor one space, and buttons get the padding
 * too.
 */
public static String  _scaletext(anywheresoftware.b4a.objects.PanelWrapper _mypanel) throws Exception{
int _i = 0;
boolean _error = false;
Reflection _refl = null;
anywheresoftware.b4a.objects.PanelWrapper _paneldraw = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _cb = null;
anywheresoftware.b4a.objects.EditTextWrapper _mye = null;
int _startfontsizeedit = 0;
int _startfontsize = 0;
int _endfontsizeedit = 0;
anywheresoftware.b4a.objects.ButtonWrapper _myb = null;
int _endfontsize = 0;
anywheresoftware.b4a.objects.LabelWrapper _myl = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rb = null;
_refl = new Reflection();
{
final int step5 = 1;
final int limit5 = (int) (_mypanel.getNumberOfViews()-1);
_i = (int) (0) ;
for (;(step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5) ;_i = ((int)(0 + _i + step5)) ) {
_error = anywheresoftware.b4a.keywords.Common.True;
try {
_paneldraw = new anywheresoftware.b4a.objects.PanelWrapper();
_paneldraw.setObject((android.view.ViewGroup)(_mypanel.GetView(_i).getObject()));
// A child panel tagged "Panel" only ends the checks for that child; unlike _scalepanel, nothing
// inside it is visited.
if (BA.ObjectToString(_paneldraw.getTag()).equals("Panel")) { 
_error = anywheresoftware.b4a.keywords.Common.False;
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
if (_error==anywheresoftware.b4a.keywords.Common.True) { 
try {
_cb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_cb.setObject((android.widget.CheckBox)(_mypanel.GetView(_i).getObject()));
if (BA.ObjectToString(_cb.getTag()).startsWith("CB")) { 
if ((_cb.getText()).equals("") == false && (_cb.getText()!= null)) { 
if ((_cb.getText()).equals(" ") == false) { 
_correcttextsize((ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (android.view.View)(_cb.getObject()))),(int) (20));
_error = anywheresoftware.b4a.keywords.Common.False;
 };
 };
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
 };
if (_error==anywheresoftware.b4a.keywords.Common.True) { 
try {
_mye = new anywheresoftware.b4a.objects.EditTextWrapper();
_mye.setObject((android.widget.EditText)(_mypanel.GetView(_i).getObject()));
_startfontsizeedit = (int) (_mye.getTextSize());
_startfontsize = (int) (_mye.getTextSize());
_endfontsizeedit = _mye.getWidth();
_refl.Target = (Object)(_mye.getObject());
_refl.RunMethod4("setPadding",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(Object)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(Object)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(Object)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)))},new String[]{"java.lang.int","java.lang.int","java.lang.int","java.lang.int"});
_correcttextsize((ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (android.view.View)(_mye.getObject()))),(int) (20));
_error = anywheresoftware.b4a.keywords.Common.False;
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
 };
if (_error==anywheresoftware.b4a.keywords.Common.True) { 
try {
_myb = new anywheresoftware.b4a.objects.ButtonWrapper();
_myb.setObject((android.widget.Button)(_mypanel.GetView(_i).getObject()));
_myb.getText();
_startfontsize = (int) (_myb.getTextSize());
_endfontsize = _myb.getWidth();
_refl.Target = (Object)(_myb.getObject());
_refl.RunMethod4("setPadding",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(Object)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(Object)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(Object)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)))},new String[]{"java.lang.int","java.lang.int","java.lang.int","java.lang.int"});
if ((_myb.getText()).equals("") == false && (_myb.getText()!= null)) { 
if ((_myb.getText()).equals(" ") == false) { 
_correcttextsize((ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (android.view.View)(_myb.getObject()))),(int) (20));
 };
 };
_error = anywheresoftware.b4a.keywords.Common.False;
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
 };
if (_error==anywheresoftware.b4a.keywords.Common.True) { 
try {
_myl = new anywheresoftware.b4a.objects.LabelWrapper();
_myl.setObject((android.widget.TextView)(_mypanel.GetView(_i).getObject()));
_myl.getText();
_startfontsize = (int) (_myl.getTextSize());
_endfontsize = _myl.getWidth();
if ((_myl.getText()).equals("") == false && (_myl.getText()!= null)) { 
if ((_myl.getText()).equals(" ") == false) { 
_correcttextsize((ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (android.view.View)(_myl.getObject()))),(int) (20));
 };
 };
_error = anywheresoftware.b4a.keywords.Common.False;
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
 };
if (_error==anywheresoftware.b4a.keywords.Common.True) { 
try {
_rb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_rb.setObject((android.widget.RadioButton)(_mypanel.GetView(_i).getObject()));
_rb.getText();
_startfontsize = (int) (_rb.getTextSize());
_endfontsize = _rb.getWidth();
if ((_rb.getText()).equals("") == false && (_rb.getText()!= null)) { 
if ((_rb.getText()).equals(" ") == false) { 
_correcttextsize((ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (android.view.View)(_rb.getObject()))),(int) (20));
 };
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
 };
 }
};
return "";
}
/**
 * Example: with ctrl and shift latched, "c" becomes "(c)", then "+(c)", then "^+(c)"; with only
 * Windows latched, "{Lwin Down}", "(c)" and "{Lwin Up}" are sent in that order. With no modifier
 * the key is sent as it is, without brackets.
 */
public static String  _sendmoddifiedkey(String _key) throws Exception{
String _m = "";
 // Modifier prefixes: + shift, % alt, ^ ctrl; the Windows key is sent as separate down/up codes.
if (_k_altdown==anywheresoftware.b4a.keywords.Common.False && _k_ctrldown==anywheresoftware.b4a.keywords.Common.False && _k_isshifted==anywheresoftware.b4a.keywords.Common.False && _k_windown==anywheresoftware.b4a.keywords.Common.False) { 
_m = _key;
 }else {
// Prefixes are added from the inside out, so shift sits next to the brackets and ctrl ends up
// first.
_m = "("+_key+")";
if (_k_isshifted==anywheresoftware.b4a.keywords.Common.True) { 
_m = "+"+_m;};
if (_k_altdown==anywheresoftware.b4a.keywords.Common.True) { 
_m = "%"+_m;};
if (_k_ctrldown==anywheresoftware.b4a.keywords.Common.True) { 
_m = "^"+_m;};
if (_k_windown==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._udpout._sendstring("{Lwin Down}");
 };
 };
mostCurrent._udpout._sendstring(_m);
// The Windows release follows the key itself, so the key is sent while Windows is held.
if (_k_windown==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._udpout._sendstring("{Lwin Up}");
 };
return "";
}
/**
 * Walks the direct children of _kb_panel as buttons and changes the case only of one-character
 * labels, so longer labels keep theirs. Only labels change: keys_click sends the tag, and shift
 * reaches the receiver through the "+" prefix.
 */
public static String  _shiftkeys(boolean _uppercase) throws Exception{
ButtonWrapper _b2 = null;
if (_uppercase) { 
{
final anywheresoftware.b4a.BA.IterableList group5 = mostCurrent._kb_panel;
final int groupLen5 = group5.getSize()
;int index5 = 0;
;
for (; index5 < groupLen5;index5++){
_b2 = new ButtonWrapper();
_b2.setObject((android.widget.Button)(group5.Get(index5)));
if (_b2.getText().length()==1) { 
_b2.setText(_b2.getText().toUpperCase());
 };
 }
};
 }else {
{
final anywheresoftware.b4a.BA.IterableList group8 = mostCurrent._kb_panel;
final int groupLen8 = group8.getSize()
;int index8 = 0;
;
for (; index8 < groupLen8;index8++){
_b2 = new ButtonWrapper();
_b2.setObject((android.widget.Button)(group8.Get(index8)));
if (_b2.getText().length()==1) { 
_b2.setText(_b2.getText().toLowerCase());
 };
 }
};
 };
return "";
}
/**
 * A long press on the logo switches to the MCE layout and resets the field to one space with the
 * cursor after it.
 */
public static String  _tslogo_longclick() throws Exception{
_loadlayouttopanel("MCE");
mostCurrent._k_edit.setText(" ");
mostCurrent._k_edit.setSelectionStart((int) (1));
return "";
}
/**
 * Example: "ok:6" yields "6" and shows nothing, while "ok:5" or a reply with no colon raises the
 * error box. Only the first colon splits, so "a:b:6" yields "b:6" and also fails.
 */
public static String  _udp_datain(String _stringdatain) throws Exception{
String _st = "";
 // The server answers with "<text>:<version>"; anything else is treated as an outdated server.
if (_stringdatain.contains(":")) { 
_st = _stringdatain.substring((int) (_stringdatain.indexOf(":")+1));
if ((_st).equals(_serverversion)==false) { 
anywheresoftware.b4a.keywords.Common.Msgbox("PC Server app is wrong version. Reinstall from pcserver.example/download","PC Server error",mostCurrent.activityBA);
 };
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox("PC Server app is wrong version. Reinstall from pcserver.example/download","PC Server error",mostCurrent.activityBA);
 };
return "";
}
}
