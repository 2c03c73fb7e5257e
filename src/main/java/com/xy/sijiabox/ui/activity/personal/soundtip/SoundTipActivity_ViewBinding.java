/*
 * Binding for the sound-prompt screen. The constructor looks up each of the eight SwitchButtons in
 * the source view by id and assigns them into the activity's fields, and unbind sets them back to
 * null. The one-argument constructor uses the window's decor view as the source, so the content
 * view must already be set. The base binding runs first through super, and unbind clears these
 * fields before calling super.unbind.
 */
package com.xy.sijiabox.ui.activity.personal.soundtip;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.base.BaseActivity_ViewBinding;

public class SoundTipActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SoundTipActivity target;

  @UiThread
  public SoundTipActivity_ViewBinding(SoundTipActivity target) {
    // Uses the whole window as the search root, so any bound id anywhere in the layout is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SoundTipActivity_ViewBinding(SoundTipActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name is used in that error message.
    target.sound_waresuccess = Utils.findRequiredViewAsType(source, R.id.sound_waresuccess, "field 'sound_waresuccess'", SwitchButton.class);
    target.sound_signsuccss = Utils.findRequiredViewAsType(source, R.id.sound_signsuccss, "field 'sound_signsuccss'", SwitchButton.class);
    target.sound_warerxpress = Utils.findRequiredViewAsType(source, R.id.sound_warerxpress, "field 'sound_warerxpress'", SwitchButton.class);
    target.sound_warephone = Utils.findRequiredViewAsType(source, R.id.sound_warephone, "field 'sound_warephone'", SwitchButton.class);
    target.sound_signpay = Utils.findRequiredViewAsType(source, R.id.sound_signpay, "field 'sound_signpay'", SwitchButton.class);
    target.sound_scanerror = Utils.findRequiredViewAsType(source, R.id.sound_scanerror, "field 'sound_scanerror'", SwitchButton.class);
    target.sound_signManyParcel = Utils.findRequiredViewAsType(source, R.id.sound_signManyParcel, "field 'sound_signManyParcel'", SwitchButton.class);
    target.sound_scanisstar = Utils.findRequiredViewAsType(source, R.id.sound_scanisstar, "field 'sound_scanisstar'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    SoundTipActivity target = this.target;
    // A second unbind call fails here, because target was cleared to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sound_waresuccess = null;
    target.sound_signsuccss = null;
    target.sound_warerxpress = null;
    target.sound_warephone = null;
    target.sound_signpay = null;
    target.sound_scanerror = null;
    target.sound_signManyParcel = null;
    target.sound_scanisstar = null;

    // The base class is cleared last, the reverse of the order used in the constructor.
    super.unbind();
  }
}
