/*
 * Gathers many unrelated single-method callbacks in one class whose instances differ only by an
 * int kind fixed at construction, which switches what r() and toString() return. Other groups of
 * methods allocate and recycle bitmaps, create and shut down executors, feed a ByteBuffer to media
 * readers, set card padding, store a successful task result through Prefs, and delete text around
 * emoji spans. A static activity field is shared by every instance and read by the static
 * permission helpers. The Activity constructor sets it, so that constructor must run before any
 * permission helper is called.
 */
package compat;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import E0.G;
import E0.H_2;

import I4.g2_2;
import I4.o0;

import W3.o_2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.text.Editable;
import android.text.Selection;
import android.view.inputmethod.InputConnection;

import androidx.cardview.widget.CardView;
import androidx.emoji2.text.EmojiSpan;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.z_2;

import com.bumptech.glide.manager.l_2;

import com.google.android.gms.tasks.Task;

import app.prefs.Prefs;

import h0.d_2;

import i.w_2;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CompatHelper implements H_2, z1.b_2, g2_2, com.google.android.gms.tasks.OnCompleteListener, o_2, V4.b_2, X2.a_2, l_2, g2.a_2, d_2, w_2, y0.a_2 {
   /**
    * Shared by all instances and overwritten each time the Activity constructor runs; it stays
    * null until then.
    */
   public static Activity activity;
   // Selects which behaviour r() and toString() use.
   public final int kind;
   
   /**
    * Kind 9 falls through to the default branches of r() and toString(), and the shared static
    * activity is replaced for every instance.
    */
   public CompatHelper(Activity _activity) {
      this.kind = 9;
      activity=_activity;
   }
   public CompatHelper(int kind) {
       this.kind=kind;
    }
    /**
     * Both arguments are ignored; only kind is fixed at 17.
     */
    public CompatHelper(z_2 cardView_Impl, FragmentManager contentPadding) {
        this.kind=17;
    }
    
   /**
    * Kind 10 yields a new empty TreeSet, whose elements must be mutually comparable; every other
    * kind yields a new empty ConcurrentHashMap, so each call gets a fresh container.
    */
   @Override
   public Object r() {
      switch (kind){
       case 10:
       return new TreeSet();
       default:
           return new ConcurrentHashMap();   
      }
       
   }
   
   /**
    * Each call builds a new cached pool that creates threads on demand and reuses idle ones, using
    * the ThreadFactory that o0.e returns for the pattern string.
    */
   @Override
   public Object c() {
    return Executors.newCachedThreadPool(o0.e("grpc-okhttp-%d"));
   }
   
   /**
    * Counterpart to c(): the argument must be an ExecutorService, and shutdown lets submitted
    * tasks finish while refusing new ones, without waiting for them.
    */
   @Override
   public void i(Object executor) {
      ((ExecutorService) executor).shutdown();
   }
   
   @Override
   public boolean l(androidx.appcompat.view.menu.MenuBuilder menu) {
      return false;
   }
   
   /**
    * The second argument must be a ByteBuffer, or the cast throws ClassCastException; it is
    * wrapped in a new G and set as the extractor's data source, which may throw IOException.
    */
   @Override
   public void s(MediaExtractor mediaExtractor, Object byteBuffer) throws IOException {
      ByteBuffer byteBuffer_ = (ByteBuffer) byteBuffer;
      mediaExtractor.setDataSource(new G(byteBuffer_));
   }
   
   /**
    * Same cast and wrapping as s(), applied to a metadata retriever instead of an extractor.
    */
   @Override
   public void m(MediaMetadataRetriever mediaMetadataRetriever, Object byteBuffer) {
      ByteBuffer byteBuffer_ = (ByteBuffer) byteBuffer;
      mediaMetadataRetriever.setDataSource(new G(byteBuffer_));
   }
   
   @Override
   public void f(androidx.appcompat.view.menu.MenuBuilder menu, boolean flag) {
   }
   
   @Override
   public void h() {
   }
   
   @Override
   public Object get() {
      return E1.a_2.f;
   }
   
   @Override
   public void p() {
   }
   
   /**
    * recycle releases the bitmap's pixel memory, so the bitmap must not be drawn or read
    * afterwards.
    */
   @Override
   public void g(Bitmap bitmap) {
       bitmap.recycle();
   }
   
   /**
    * d and e behave the same: each allocates a fresh mutable bitmap of the given size and config,
    * and createBitmap throws IllegalArgumentException when w or h is not positive.
    */
   @Override
   public Bitmap d(int w, int h, Bitmap.Config config) {
       return Bitmap.createBitmap(w, h, config);
   }
   
   @Override
    public Bitmap e(int w, int h, Bitmap.Config config){
      return Bitmap.createBitmap(w, h, config);
    }
   
   @Override
   public void a(Object bitmap) {
    
   }
   
   @Override
   public void b(int level) {
     
   }
   
   /**
    * The background's stored padding and flags are updated, and the background redrawn, only when
    * the padding value or either card flag differs from what it holds, so repeated calls with
    * unchanged state skip the redraw.
    */
   public void updateCardPadding(z_2 cardView, float padding) {
      o.a_2 backgroundDelegate = (o.a_2) ((Drawable) cardView.h);
      CardView cardView_t = (CardView) cardView.i;
      boolean useCompatPadding = cardView_t.getUseCompatPadding();
      boolean preventCornerOverlap = cardView_t.getPreventCornerOverlap();
      if (padding != backgroundDelegate.e || backgroundDelegate.f != useCompatPadding || backgroundDelegate.g != preventCornerOverlap) {
         backgroundDelegate.e = padding;
         backgroundDelegate.f = useCompatPadding;
         backgroundDelegate.g = preventCornerOverlap;
         backgroundDelegate.b(null);
         backgroundDelegate.invalidateSelf();
      }
   
      // Without compat padding all four insets are zero; with it, num and radius come from o.b_2.a
      // and o.b_2.b using the stored padding, the background's a field and the overlap flag, and
      // each is rounded up, e.g. 2.3 becomes 3, with num filling the first and third arguments of
      // d0 and radius the second and fourth.
      if (!cardView_t.getUseCompatPadding()) {
         cardView.d0(0, 0, 0, 0);
      } else {
      o.a_2 background = (o.a_2) ((Drawable) cardView.h);
         float num = o.b_2.a(background.e, background.a, cardView_t.getPreventCornerOverlap());
         float radius = o.b_2.b(background.e, background.a, cardView_t.getPreventCornerOverlap());
         int minWidth = (int) Math.ceil( (double) num);
         int minHeight = (int) Math.ceil( (double) radius);
         cardView.d0(minWidth, minHeight, minWidth, minHeight);
      }
   }
   
   /**
    * Failed tasks are dropped silently; a successful task's result must be a String, and it is
    * passed to Prefs.put together with the string FCM_TOKEN.
    */
   @Override
   public void onComplete(Task task) {
        if (!task.isSuccessful()) {
          return;
        } else {
           String result =  (String)task.getResult();
           Prefs.put(result, "FCM_TOKEN");
        }
   }
   
   @Override
   public Object n(Task task) {
       return null;
   }
   
   // Deletes the text around a collapsed selection, widened so that no emoji span is cut.
   public static boolean deleteSurroundingEmojis(InputConnection inputConnection, Editable editable, int before, int after, boolean isEmulated) {
    boolean isDeleted = false;
     // Null inputs or negative lengths return false with nothing deleted.
     if (editable == null || inputConnection == null || before < 0 || after < 0) {
            return isDeleted;
        }

        int previousOffset = Selection.getSelectionStart(editable);
        int latterOffset = Selection.getSelectionEnd(editable);

        // Only a collapsed cursor is handled; a missing selection (-1) or a non-empty range
        // returns false.
        if (previousOffset == -1 || latterOffset == -1 || previousOffset != latterOffset) {
            return isDeleted;
        }

        // In emulated mode before and after count code points, so a surrogate pair is one step;
        // otherwise they count UTF-16 chars.
        if (isEmulated) {
            {
                int offset = Math.max(before, 0);
                int n = editable.length();
                // Skip by given length in reverse direction.
                boolean isHandlingSurrogatePair = false;
                // An offset of -1 marks an unusable position, which makes the method return false
                // further down.
                if (previousOffset < 0 || n < previousOffset || offset < 0) {
                    previousOffset = -1;
                } else {
                    // Walks left one char at a time: a low surrogate opens a pair that the next
                    // char must close with a high surrogate before one step is counted. For
                    // example, in a😀b with the cursor at 3 and before of 1, index 2 is the low
                    // surrogate and index 1 the high one, so previousOffset ends at 1 and both
                    // chars are covered.
                    SKIP_BEFORE:
                    while (true) {
                        if (offset == 0) {
                            break SKIP_BEFORE;
                        }

                        // Skip by 1 character which might composed to a surrogate pair.
                        previousOffset--;
                        if (previousOffset < 0) {
                            // Reaching the text start ends the walk at 0 even if steps remain,
                            // unless a pair was left half read.
                            previousOffset = isHandlingSurrogatePair ? -1 : 0;
                            break SKIP_BEFORE;
                        }
                        char c = editable.charAt(previousOffset);
                        if (isHandlingSurrogatePair) {
                            if (!Character.isHighSurrogate(c)) {
                                // The cursor is put in the middle of SurrogatePair.
                                previousOffset = -1;
                                break SKIP_BEFORE;
                            }
                            isHandlingSurrogatePair = false;
                            offset--;
                            continue SKIP_BEFORE;
                        }

                        if (!Character.isSurrogate(c)) {
                            offset--;
                            continue SKIP_BEFORE;
                        }

                        // A high surrogate met first means the cursor sat between the two halves
                        // of a pair, so the position is rejected.
                        if (Character.isHighSurrogate(c)) {
                            previousOffset = -1;
                            break SKIP_BEFORE;
                        }

                        isHandlingSurrogatePair = true;
                    }
                }

                // The forward walk mirrors the backward one: a high surrogate must be followed by
                // a low one before a step is counted, and running past the end stops at the text
                // length.
                offset = Math.max(after, 0);
                n = editable.length();
                isHandlingSurrogatePair = false;

                // Skip by given length in forward direction.
                if (latterOffset < 0 || n < latterOffset || offset < 0) {
                    latterOffset = -1;
                } else {
                    SKIP_AFTER:
                    while (true) {
                        if (offset == 0) {
                            break SKIP_AFTER;
                        }
                        if (latterOffset >= n) {
                            latterOffset = isHandlingSurrogatePair ? -1 : n;
                            break SKIP_AFTER;
                        }

                        char c = editable.charAt(latterOffset);
                        if (isHandlingSurrogatePair) {
                            if (!Character.isLowSurrogate(c)) {
                                // The cursor is put in the middle of SurrogatePair.
                                latterOffset = -1;
                                break SKIP_AFTER;
                            }
                            isHandlingSurrogatePair = false;
                            offset--;
                            // Skip by 1 character which might composed to a surrogate pair.
                            latterOffset++;
                            continue SKIP_AFTER;
                        }

                        if (!Character.isSurrogate(c)) {
                            offset--;
                            // Skip by 1 character which might composed to a surrogate pair.
                            latterOffset++;
                            continue SKIP_AFTER;
                        }

                        // A low surrogate met first means the cursor sat between the two halves of
                        // a pair, so the position is rejected.
                        if (Character.isLowSurrogate(c)) {
                            latterOffset = -1;
                            break SKIP_AFTER;
                        }

                        // A high-surrogate is found. Advance to the next character.
                        latterOffset++;
                        isHandlingSurrogatePair = true;
                    }
                }

            }
        } else {
            // Plain mode subtracts and adds the counts and clamps to the text bounds, e.g. cursor
            // 4, before 1 and after 5 in a 6-char text give the range 3 to 6.
            previousOffset = Math.max(previousOffset - before, 0);
            latterOffset = Math.min(latterOffset + after, editable.length());
        }

        if (previousOffset == -1 || latterOffset == -1) {
            return isDeleted;
        }

        // Expand the deleted range to cover every emoji span it touches.
        EmojiSpan[] spans = editable.getSpans(previousOffset, latterOffset, EmojiSpan.class);
        // When no emoji span overlaps the range, nothing is deleted and false is returned.
        if (spans == null || spans.length <= 0) {
            return isDeleted;
        }

        // Widening example: in ab😀 with a span over 2 to 4 and the range 3 to 4, previousOffset
        // becomes 2, so the whole emoji is removed rather than half of its pair.
        for (EmojiSpan span : spans) {
            int spanStart = editable.getSpanStart(span);
          int spanEnd = editable.getSpanEnd(span);
            previousOffset = Math.min(spanStart, previousOffset);
            latterOffset = Math.max(spanEnd, latterOffset);
          
        }
        previousOffset = Math.max(previousOffset, 0);
        latterOffset = Math.min(latterOffset, editable.length());
        // Wrapping the delete in a batch edit makes the input connection report it as one change.
        inputConnection.beginBatchEdit();
        editable.delete(previousOffset, latterOffset);
        inputConnection.endBatchEdit();
        return true;
    
}
/**
 * Returns true only when CAMERA is granted, where 0 means granted; any exception is printed and
 * yields false.
 */
public static boolean hasCameraPermission() {
      boolean hasPermission = false;
      try {
            int requiredPermissions =  ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA");
            if (requiredPermissions == 0) {
              hasPermission = true;
            } else {
              hasPermission = false;
            } 
            
      } catch (Exception exception) {
         exception.printStackTrace();
      } 
      return hasPermission;
}

/**
 * Requests CAMERA with request code 1 whenever it is not granted, making the same request on both
 * rationale branches; unlike hasCameraPermission, no exception is caught here.
 */
public static void requestCameraPermission() {
  
      String[] PERMISSIONS_CAMERA = new String[] { "android.permission.CAMERA" };
            int cameraRequirePermissions =  ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA");
            if (cameraRequirePermissions != 0) {
               if (ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.CAMERA")) {
                  activity.requestPermissions(PERMISSIONS_CAMERA, 1);
               } else {
                  activity.requestPermissions(PERMISSIONS_CAMERA, 1);
               } 
            } 
}
/**
 * Returns true when any one of the four storage or media permissions is granted, so a partial
 * grant such as READ_MEDIA_IMAGES alone counts; exceptions yield false.
 */
public static boolean hasStoragePermissions() {
      boolean hasPermission = false;
      try {
            int requiredPermissions =  ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
            int mediaPermission =  ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE");
            int imagesPermission =  ContextCompat.checkSelfPermission(activity, "android.permission.READ_MEDIA_IMAGES");
            int selectedMediaPermission =  ContextCompat.checkSelfPermission(activity, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
            if (requiredPermissions == 0 || mediaPermission == 0 || imagesPermission == 0 || selectedMediaPermission == 0) {
              hasPermission = true;
            } else {
              hasPermission = false;
            } 
            
      } catch (Exception exception) {
         exception.printStackTrace();
      } 
      return hasPermission;
}

/**
 * Granted is 0 and denied is -1, so the sum is 0 only when all four are granted; e.g. one granted
 * and three denied sum to -3, and all four are then requested with code 1.
 */
public static void requestStoragePermissions() {
  
      String[] PERMISSIONS_STORAGE = new String[] { "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED" };
            int requiredPermissions =  ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
            int mediaPermission =  ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE");
            int imagesPermission =  ContextCompat.checkSelfPermission(activity, "android.permission.READ_MEDIA_IMAGES");
            int selectedMediaPermission =  ContextCompat.checkSelfPermission(activity, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
            if (requiredPermissions + mediaPermission + imagesPermission + selectedMediaPermission != 0) {
               if (ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.WRITE_EXTERNAL_STORAGE") || ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.READ_EXTERNAL_STORAGE") || ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.READ_MEDIA_IMAGES") || ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
                  activity.requestPermissions(PERMISSIONS_STORAGE, 1);
               } else {
                  activity.requestPermissions(PERMISSIONS_STORAGE, 1);
               } 
            } 
}
   
   /**
    * Kind 12 reports EmptyConsumer; other kinds use the default Object form of class name and hash
    * code.
    */
   @Override
   public String toString() {
        switch(kind){
        case 12:
           return "EmptyConsumer";
        default:
          return super.toString();
        }
   }
   
      @Override
        public void q(int index, Object value) {
      }
}
