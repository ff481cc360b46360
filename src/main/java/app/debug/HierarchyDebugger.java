/*
 * Shows a debug dialog listing the activity's fragment tree, opened either by shaking the device
 * or by tapping a draggable floating button. getActiveTree walks the activity's active fragments
 * and, through addFragmentTree and getChildTree, their child fragments, building nested
 * HierarchyItem lists. Labels gain " *" when a fragment has no matching back stack entry and a sun
 * sign when it is a visible SupportFragment. unregisterSensor only has an effect after
 * registerSensor was called with mode 1.
 */
package app.debug;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentationMagician;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.yokeyword.fragmentation.R;
import me.yokeyword.fragmentation.debug.DebugHierarchyViewContainer;

import me.yokeyword.fragmentation.SupportFragment;

public class HierarchyDebugger implements SensorEventListener {
   /**
    * Last dialog created by showHierarchy, kept so that no second dialog opens while it is
    * showing.
    */
   private AlertDialog dialog;
   private FragmentActivity activity;
   private SensorManager sensorManager;

   public HierarchyDebugger(FragmentActivity activity) {
      this.activity = activity;
   }

   /**
    * Adds one item holding the fragment's label and its child tree to items, and adds nothing for
    * a null fragment.
    */
   private void addFragmentTree(List items, Fragment fragment) {
      if (fragment != null) {
         int entryCount = fragment.getFragmentManager().getBackStackEntryCount();
         CharSequence label = fragment.getClass().getSimpleName();
         // Mark fragments that are not on the back stack
         if (entryCount != 0) {
            int index = 0;

            // Scans back stack entries from index 0 for one whose name equals the fragment's tag,
            // with two nulls counting as equal, and stops at the first match. Only reaching the
            // last index without a match appends " *". For example, with 3 entries and a match at
            // index 1, the loop breaks before index 2 and no mark is added.
            while (true) {
               if (index >= entryCount) {
                  break;
               }

               FragmentManager.BackStackEntry entry = fragment.getFragmentManager().getBackStackEntryAt(index);
               if (entry.getName() != null && entry.getName().equals(fragment.getTag()) || entry.getName() == null && fragment.getTag() == null) {
                  break;
               }

               if (index == entryCount - 1) {
                  label = this.appendSuffix(label, " *");
               }

               index++;
            }
         } else {
            // An empty back stack marks every fragment with " *".
            label = this.appendSuffix(label, " *");
         }

         if (fragment instanceof SupportFragment && ((SupportFragment)fragment).isSupportVisible()) {
            label = this.appendSuffix(label, " \u2600");
         }

         items.add(new HierarchyItem(label, this.getChildTree(fragment)));
      }
   }

   /**
    * Returns null rather than an empty list when there are no active fragments. Null entries in
    * the list are skipped by addFragmentTree.
    */
   private List getActiveTree() {
      ArrayList items = new ArrayList();
      List activeFragments = FragmentationMagician.getActiveFragments(this.activity.getSupportFragmentManager());
      if (activeFragments != null && activeFragments.size() >= 1) {
         Iterator iterator = activeFragments.iterator();

         while (iterator.hasNext()) {
            this.addFragmentTree(items, (Fragment)iterator.next());
         }

         return items;
      } else {
         return null;
      }
   }

   private CharSequence appendSuffix(CharSequence text, String suffix) {
      return text + suffix;
   }

   /**
    * Visits the child fragments from last to first, unlike getActiveTree. It also returns null
    * when there are none, and that null becomes the item's children.
    */
   private List getChildTree(Fragment fragment) {
      ArrayList items = new ArrayList();
      List activeFragments = FragmentationMagician.getActiveFragments(fragment.getChildFragmentManager());
      if (activeFragments != null && activeFragments.size() >= 1) {
         for(int index = activeFragments.size() - 1; index >= 0; --index) {
            this.addFragmentTree(items, (Fragment)activeFragments.get(index));
         }

         return items;
      } else {
         return null;
      }
   }

   /**
    * Only mode 1 registers for accelerometer updates; any other mode leaves sensorManager null.
    */
   public void registerSensor(int mode) {
      if (mode == 1) {
         SensorManager manager = (SensorManager)this.activity.getSystemService("sensor");
         this.sensorManager = manager;
         manager.registerListener(this, manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
      }
   }

   public void addDebugButton(int mode) {
      if (mode == 2) {
         View content = this.activity.findViewById(android.R.id.content);
         if (content instanceof FrameLayout) {
            FrameLayout container = (FrameLayout)content;
            ImageView button = new ImageView(this.activity);
            button.setImageResource(R.drawable.fragmentation_ic_stack);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.END;
            // 18dp is converted to pixels. The button's top margin is 7 times that value, its
            // right margin equals it, and its drag slop is a quarter of it. At density 2.0 this
            // gives a margin of 36 px, a top margin of 252 px and a slop of 9 px.
            int margin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18.0F, this.activity.getResources().getDisplayMetrics());
            params.topMargin = margin * 7;
            params.rightMargin = margin;
            button.setLayoutParams(params);
            container.addView(button);
            button.setOnTouchListener(new FloatingButtonTouchListener(button, margin / 4));
            button.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                  HierarchyDebugger.this.showHierarchy();
               }
            });
         }
      }
   }

   @Override
   public void onAccuracyChanged(Sensor sensor, int accuracy) {
   }

   @Override
   public void onSensorChanged(SensorEvent event) {
      int type = event.sensor.getType();
      float[] values = event.values;
      if (type == Sensor.TYPE_ACCELEROMETER) {
         boolean shaken;
         // A reading of 12 or more in magnitude on any axis counts as a shake. For example, values
         // (0, 13.5, 9.8) open the dialog, while (0, 0, 9.8) do not.
         if (Math.abs(values[0]) < 12.0F && Math.abs(values[1]) < 12.0F && Math.abs(values[2]) < 12.0F) {
            shaken = false;
         } else {
            shaken = true;
         }

         if (shaken) {
            this.showHierarchy();
         }

      }
   }

   public void showHierarchy() {
      AlertDialog current = this.dialog;
      // A new dialog is built only when none exists or the last one is no longer showing, so
      // repeated shake events while it is open do nothing.
      if (current == null || !current.isShowing()) {
         DebugHierarchyViewContainer container = new DebugHierarchyViewContainer(this.activity);
         container.bindFragmentRecords(this.getActiveTree());
         container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
         // The positive button has a null listener, so pressing it only dismisses the dialog.
         AlertDialog created = (new AlertDialog.Builder(this.activity)
            .setView(container)
            .setPositiveButton(17039360, null)
            .setCancelable(true))
            .create();
         this.dialog = created;
         created.show();
      }
   }

   public void unregisterSensor() {
      SensorManager manager = this.sensorManager;
      if (manager != null) {
         manager.unregisterListener(this);
      }
   }

   /**
    * Drags the button by keeping the offset between its position and the raw touch point, and
    * treats a gesture that stays within slop as a tap. dragging is set true on ACTION_DOWN and is
    * cleared by the first move beyond slop.
    */
   private class FloatingButtonTouchListener implements View.OnTouchListener {
      private float downX = 0.0F;
      private float downY = 0.0F;
      private boolean dragging;
      private float offsetX;
      private float offsetY = 0.0F;
      private int slop;
      private View view;

      FloatingButtonTouchListener(View view, int slop) {
         this.view = view;
         this.slop = slop;
      }

      @Override
      public boolean onTouch(View touched, MotionEvent event) {
         float rawX = event.getRawX();
         float rawY = event.getRawY();
         int action = event.getAction();
         if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
               if (action != MotionEvent.ACTION_MOVE) {
                  if (action != MotionEvent.ACTION_CANCEL) {
                     return false;
                  }
               } else {
                  // Small moves are ignored only while dragging is still true. Once a move exceeds
                  // slop, dragging is false and every later move repositions the view.
                  if (Math.abs(rawX - this.downX) < (float)this.slop && Math.abs(rawY - this.downY) < (float)this.slop && this.dragging) {
                     this.dragging = true;
                     return true;
                  }

                  this.dragging = false;
                  this.view.setX(this.offsetX + event.getRawX());
                  this.view.setY(this.offsetY + event.getRawY());
                  return true;
               }
            }

            // ACTION_UP and ACTION_CANCEL both reach this point. When dragging is still true,
            // performClick runs the click listener, which opens the dialog.
            if (rawX - this.downX < (float)this.slop && this.dragging) {
               this.view.performClick();
            }
         } else {
            this.dragging = true;
            this.downX = rawX;
            this.downY = rawY;
            this.offsetX = this.view.getX() - event.getRawX();
            this.offsetY = this.view.getY() - event.getRawY();
         }

         return true;
      }
   }
}
