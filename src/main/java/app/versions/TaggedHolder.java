/*
 * A general-purpose holder: an int tag and one untyped value, chosen by whichever constructor is
 * called. get, createLoader and toString switch on the tag. Every other interface method ignores
 * the tag and casts the value to the type it needs: an inflating byte buffer, a channel, a
 * ContentInfo or its builder, a stream, a byte pool, a fragment, a message gate or a view. A
 * caller must therefore use only the methods that match the value it supplied; any other method
 * fails with a ClassCastException. Holders also nest, with one holder's value being another holder
 * that get, createLoader or configure reach through.
 */
package app.versions;

import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.util.LruCache;
import app.loader.Loader;
import app.loader.LoaderFactory;
import app.loader.ModeChangeListener;
import app.loader.TaggedLoader;

import app.loaders.HolderLoader;

import app.display.BaseFragment;
import app.display.DisplayEvent;
import app.display.EventCallback;
import app.display.MessageGate;

import app.rpc.AsciiTable;
import app.rpc.CloseStatus;
import app.rpc.Codec;
import app.rpc.DashboardFragment;
import app.rpc.HeaderKey;
import app.rpc.Headers;

import app.dispatch.ChannelCore;
import app.dispatch.InflatingBuffer;
import app.dispatch.NameValueBuilder;
import app.dispatch.ScheduledTask;
import app.dispatch.SharedInstance;
import app.dispatch.TransportListener;

import app.misc.ContentInfoAccess;
import app.misc.ContentInfoBuilder;
import app.misc.ContentInfoHolder;

import javax.inject.Provider;

import app.reminders.ReminderSaveListener;

import app.util.Checks;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.Encoder;

import app.analytics.AnalyticsSubscriber;
import app.events.TaggedListener;
import app.encoding.Encodings;
import app.modules.AppModule;
import app.state.StateHolder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import app.inapp.AnalyticsSubscription;
import app.inapp.TaggedCallback;
import app.compat.ContentInfoHelper;
import app.log.Logger;
import app.transport.ClientStream;
import app.transport.StreamWriter;
import app.trace.Tracing;
import app.runnables.TaggedRunnable;

import android.app.Application;
import android.content.ClipData;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.BitSet;
import java.util.HashSet;
import java.util.List;
import java.util.zip.CRC32;

public class TaggedHolder implements Provider, LoaderFactory, Encoder, AnalyticsSubscriber, EventCallback, TransportListener, ContentInfoAccess, ContentInfoBuilder {
    public static volatile TaggedHolder instance;
    /**
     * Set by every constructor and never changed; get, createLoader and toString branch on it.
     */
    public final int kind;
    /**
     * Its type depends on the constructor and the kind, so each method assumes its own cast.
     */
    public Object value;
    /**
     * Copies the builder's entries into a fixed String array; the kind-26 branch of toString reads
     * it as name/value pairs.
     */
    public TaggedHolder(NameValueBuilder builder) {
        this.kind = 26;
    	int size = builder.entries.size();
        this.value = (String[]) builder.entries.toArray(new String[size]);
    }

    public TaggedHolder(TaggedHolder primary, TaggedHolder secondary) {
        this.kind = 18;
        com.bumptech.glide.d_2.j(primary, "creds1");
        this.value = primary;
    }

    public TaggedHolder(ClipData data, int source) {
        this.kind = 27;
        this.value = ContentInfoHelper.newBuilder(data, source);
    }

    public TaggedHolder(ContentInfo info) {
        this.kind = 28;
        // Calling getClass forces a NullPointerException on a null argument before it is stored.
        info.getClass();
        this.value = (ContentInfo) info;
    }

    public TaggedHolder(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
    /**
     * Kinds 2, 3, 5 and 22 get specific values, and kind 5 nests a kind-3 holder around a
     * 500-entry LruCache. Any other kind gets an empty HashSet, which is the set that
     * LibraryVersionList locks and copies.
     */
    public TaggedHolder(int kind) {
        this.kind = kind;
        switch(kind) {
        	case 2:
        		this.value = new ModelCache(7);
        		break;
    		case 3:
    			this.value = new LruCache(500L);
	    		break;
        	case 5:
        		this.value = new TaggedHolder(3);
        		break;
        	case 22:
        		SharedInstance shared = SharedInstance.INSTANCE;
        		this.value = shared;
        		break;
    		default:
            	this.value = new HashSet();
            	break;
        }
    }
    /**
     * Leaves value null, so it must be assigned before any method reads it.
     */
    public TaggedHolder(int kind, boolean unused) {
        this.kind = kind;
    }
    
    /**
     * Bytes left in the local window plus those the source can still give: position 10, end 16 and
     * 100 readable in the source give 106.
     */
    public int available() {
    	InflatingBuffer buffer = (InflatingBuffer) this.value;
        int buffered = buffer.end - buffer.position;
        return buffered + buffer.source.readableBytes;
    }

    /**
     * Reads from the window while it holds bytes, otherwise from the source. In both cases the
     * byte is fed to the CRC and counted, so the checksum and bytesRead cover every consumed byte.
     */
    public int readUnsignedByte() {
    	InflatingBuffer buffer = (InflatingBuffer) this.value;
        int result;
        int position = buffer.position;
        if (buffer.end - position > 0) {
            result = buffer.data[position] & 255;
            buffer.position = position + 1;
        } else {
            result = buffer.source.readUnsignedByte();
        }
        buffer.crc.update(result);
        buffer.bytesRead++;
        return result;
    }

    // Little-endian: the first byte read is the low byte.
    public int readUnsignedShort() {
        // Java evaluates the left operand first, so the bytes 0x34 then 0x12 give 0x1234.
        return readUnsignedByte() | (readUnsignedByte() << 8);
    }

    /**
     * Takes bytes from the window first, then from the source, and runs all of them through the
     * CRC. Skipping 1000 bytes with 200 buffered reads 512 and then 288 from the source.
     */
    public static void skipBytes(TaggedHolder holder, int count) {
        InflatingBuffer buffer = (InflatingBuffer) holder.value;
        int buffered = buffer.end - buffer.position;
        int remaining = count;
        CRC32 crc = buffer.crc;
        if (buffered > 0) {
            int min = Math.min(buffered, remaining);
            int position = buffer.position;
            crc.update(buffer.data, position, min);
            buffer.position += min;
            remaining -= min;
        }
        if (remaining > 0) {
            // One scratch buffer is reused for every chunk, since the skipped bytes matter only
            // for the checksum.
            byte[] scratch = new byte[512];
            int min;
            for (int offset = 0; offset < remaining; offset += min) {
                min = Math.min(remaining - offset, 512);
                buffer.source.readBytes(scratch, 0, min);
                crc.update(scratch, 0, min);
            }
        }
        buffer.bytesRead += count;
    }

	@Override
	public ClipData getClip() {
		// Kind-28 accessor: the value must be a finished ContentInfo.
		ContentInfo value = (ContentInfo) this.value;
		return value.getClip();
	}

    @Override
    public void onTransportShutdown(CloseStatus status) {
        ChannelCore channel = (ChannelCore) this.value;
    	com.bumptech.glide.d_2.n("Channel must have been shut down", channel.shutdown.get());
    }

    @Override
    public ContentInfoHolder build() {
    	// Builds the ContentInfo from a kind-27 builder and wraps it in a new kind-28 holder.
    	ContentInfo value = ((ContentInfo.Builder) this.value).build();
        return new ContentInfoHolder(new TaggedHolder(value));
    }

	@Override
	public void onTransportTerminated() {
        ChannelCore channel = (ChannelCore) this.value;

        com.bumptech.glide.d_2.n("Channel must have been shut down", channel.shutdown.get());
        // The channel is marked terminated and taken out of idle mode before maybeTerminate runs,
        // so that call sees the final state.
        channel.terminated = true;
        channel.setIdleMode(false);
        ChannelCore.maybeTerminate(channel);
	}

	@Override
	public int getFlags() {
		ContentInfo value = (ContentInfo) this.value;
		return value.getFlags();
	}

    @Override
    public void handleList(List list) {

    }

    @Override
    public Object get() {
        // Each kind expects a different value type: 7 a holder that wraps an Application, 8 a
        // listener, 10 a holder that wraps the app config, and every other kind an AppModule.
        int kind = this.kind;
        switch(kind) {
            case 7:
                TaggedHolder parent = (TaggedHolder) this.value;
                Application application = (Application) parent.value;
                Checks.checkNotNull(application);
                return application;
            case 8:
                ((TaggedListener) this.value).getClass();
                // The listener is only checked for null; the same fixed host name is returned
                // every time.
                return "firebaseinappmessaging.googleapis.com";
            case 10:
                TaggedHolder configHolder = (TaggedHolder) this.value;
                configHolder.getClass();
                Codec codec = Headers.ASCII_CODEC;
                BitSet validChars = AsciiTable.VALID_CHARS;
                HeaderKey apiKeyHeader = new HeaderKey("X-Goog-Api-Key", codec);
                HeaderKey packageHeader = new HeaderKey("X-Android-Package", codec);
                HeaderKey certHeader = new HeaderKey("X-Android-Cert", codec);
                Headers headers = new Headers();
                ReminderSaveListener appConfig = (ReminderSaveListener) configHolder.value;
                // ensureAlive is called again before each later read of the config, not just once.
                appConfig.ensureAlive();
                Context context = appConfig.context;
                String packageName = context.getPackageName();
                appConfig.ensureAlive();
                headers.put(apiKeyHeader, appConfig.options.apiKey);
                headers.put(packageHeader, packageName);
                appConfig.ensureAlive();
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo = null;
                try {
                    // Flag 64 asks for signature data, which is read below. If the package cannot
                    // be found, the info stays null and no cert header is added.
                    packageInfo = packageManager.getPackageInfo(packageName, 64);
                } catch (PackageManager.NameNotFoundException e) {
                    packageInfo = null;
                }
                String str = null;
                if (packageInfo != null) {
                    Signature[] signatures = packageInfo.signatures;
                    if (signatures != null && signatures.length != 0) {
                        Signature signature = signatures[0];
                        if (signature != null) {
                            byte[] byteArray = signature.toByteArray();
                            try {
                                // SHA-1 of the first signing certificate, written as lowercase
                                // hex: the 20-byte digest becomes 40 characters.
                                byte[] digest = MessageDigest.getInstance("SHA1").digest(byteArray);
                                str = Encodings.HEX.lowerCase().encode(digest);
                            } catch (NoSuchAlgorithmException e) {
                                str = null;
                            }
                        }
                    }
            	}
                if (str != null) {
                    headers.put(certHeader, str);
                }
                return headers;
            default:
                ((AppModule) this.value).getClass();
                // A new StateHolder is made on every call, so callers never share one.
                Object state = new StateHolder();
                return state;
        }
    }
    
    @Override
    public ContentInfo getWrapped() {
    	return (ContentInfo) this.value;
    }
    

    @Override
    public Loader createLoader(ModeChangeListener listener) {
    	// Kind 2 wraps its ModelCache in a TaggedLoader. Any other kind must hold another
    	// TaggedHolder, which is handed to HolderLoader.
    	switch (this.kind) {
    	case 2:
            TaggedLoader loader = new TaggedLoader(1, (ModelCache) this.value);
            return loader;
    	default:
            return new HolderLoader((TaggedHolder) this.value);
    	}
    }
    
    @Override
    public boolean encode(Object obj, File file, Options options) {
    	
    	byte[] obtain;
    	ArrayPool pool;
        pool = (ArrayPool) this.value;
    	// Borrows a 64 KiB buffer from the pool. The finally block always returns it, even when
    	// writing fails.
    	obtain = (byte[]) pool.get(65536, byte[].class);
        FileOutputStream fOS = null;
        boolean success = false;
        try {
            fOS = new FileOutputStream(file);
            while (true) {
            	// obj must be an InputStream. It is copied in chunks until read returns -1, and
            	// success is set only at that point.
            	int read = ((InputStream) obj).read(obtain);
                if (read != -1) {
                	fOS.write(obtain, 0, read);
                } else {
                    fOS.close();
                    success = true;
                    break;
                }
            }
        } catch (IOException e) {
            // Level 3 is Log.DEBUG, so a failure is logged only when debug logging is on for this
            // tag. In every case the method returns false.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (fOS != null) {
                try {
                	// Runs after the normal close too; closing a FileOutputStream again has no
                	// effect.
                	fOS.close();
                } catch (IOException ignored) {
                }
            }
            pool.put(obtain);
        }
        return success;
    }

	@Override
	public void onEvent(DisplayEvent event) {
        BaseFragment fragment = (BaseFragment) this.value;
        // Clears the owner's controller, then cancels a pending dismiss before the event is posted
        // to the handler.
        fragment.owner.controller.clear();
        ScheduledTask task = fragment.dismissTask;
        // Checking scheduled and cancelling happen under the task's monitor, so no other code that
        // locks the task can act between the two steps.
        synchronized (task) {
            if (task.scheduled) {
                task.cancel();
            }
        }
        ((BaseFragment) this.value).handler.post(new TaggedCallback(this, 3, event));
	}

	@Override
	public void setExtras(Bundle bundle) {
		// Kind-27 setters: the value must still be a ContentInfo.Builder, so they must be called
		// before build.
		ContentInfo.Builder value = (ContentInfo.Builder) this.value;
		ContentInfoHelper.setExtras(value, bundle);
	}

	@Override
	public void setLinkUri(Uri uri) {
		ContentInfo.Builder value = (ContentInfo.Builder) this.value;
		ContentInfoHelper.setLinkUri(value, uri);
	}

	@Override
	public int getSource() {
		ContentInfo value = (ContentInfo) this.value;
		return value.getSource();
	}

	@Override
	public void setFlags(int flags) {
		ContentInfo.Builder value = (ContentInfo.Builder) this.value;
		ContentInfoHelper.setFlags(value, flags);
	}

	@Override
	public void subscribe() {
        Logger.info("Subscribing to analytics events.");
        AnalyticsSubscription subscription = (AnalyticsSubscription) this.value;
        // Keeps the registration handle on the subscription, with a new kind-1 listener under the
        // "fiam" origin.
        subscription.handle = subscription.connector.register("fiam", new TaggedListener(1));
	}

	public void configure(Codec codec) {
	    DashboardFragment context = DashboardFragment.current();
	    // The codec argument is not passed on: each level makes its own Codec(1) and hands it to
	    // the next holder in the chain.
	    Codec option = new Codec(1);
	    com.bumptech.glide.d_2.j(context, "context");
        TaggedHolder next = (TaggedHolder) this.value;
        next.configure(option);
	}


	public void sendPendingMessage() {
		// Holds the gate's lock, so the active flag cannot change between the check and the send.
		synchronized (((MessageGate) this.value).lock) {
	        MessageGate gate = (MessageGate) this.value;
	        if (gate.active) {
	            gate.handler.obtainMessage(2131362601).sendToTarget();
	        }
	    }
	}

	// Picks the focused view (or the content view) and posts work to it once it has window focus.
	public void postToFocusedView() {
		View root = (View) this.value;
		if (root == null) {
			return;
		}
		View view;
		// Outside edit mode, and when the root is not a text editor, the view that already has
		// focus in the window is used. Otherwise the root asks for focus and is used itself.
		if (!root.isInEditMode() && !root.onCheckIsTextEditor()) {
			view = root.getRootView().findFocus();
		} else {
			root.requestFocus();
			view = root;
		}
		if (view == null) {
			// If nothing has focus, the window's content view is used instead.
			view = root.getRootView().findViewById(android.R.id.content);
		}
		// Work is posted only while the chosen view's window has focus; otherwise nothing happens.
		if (view != null && view.hasWindowFocus()) {
			view.post(new TaggedRunnable(12, view));
		}
	}

	@Override
	public void onTransportReady() {
		
	}

	@Override
	public void onTransportInUse(boolean inUse) {
        ChannelCore channel = (ChannelCore) this.value;
        // Reports the in-use state under this transport's key in the channel's tracker.
        channel.inUseTracker.update(channel.transportKey, inUse);
	}
	
	@Override
    public String toString() {
    	switch(this.kind) {
    	case 26:
	        StringBuilder sb = new StringBuilder();
	        String[] strs = (String[]) this.value;
	        int length = strs.length;
	        // Only whole pairs are printed, so an odd trailing entry is dropped: ["a","1","b"]
	        // gives "a: 1\n".
	        int pairCount = length / 2;
	        for (int pair = 0; pair < pairCount; pair++) {
	            int i = pair * 2;
	            String str = null;
	            sb.append((i < 0 || i >= length) ? null : strs[i]);
	            sb.append(": ");
	            int valueIndex = i + 1;

	            if (valueIndex >= 0 && valueIndex < length) {
	            	str = strs[valueIndex];
	            }
	            sb.append(str);
	            sb.append("\n");
	        }
            return sb.toString();
            
    	case 28:
    		// Shows the wrapped ContentInfo inside a ContentInfoCompat{...} label.
    		return "ContentInfoCompat{" + (ContentInfo) this.value + "}";
    		
    	default:
    		return super.toString();
    	}
        
    }

    public void sendRequest(Headers headers, byte[] payload) {
        Tracing.begin();
        try {
            // The path is "/" followed by the method name. A non-null payload switches the stream
            // to GET and is appended as a URL-safe encoded query.
            String path = "/" + ((ClientStream) this.value).method.name;
            if (payload != null) {
                ((ClientStream) this.value).useGet = true;
                StringBuilder sb = new StringBuilder();
                sb.append(path);
                sb.append("?");
                sb.append(Encodings.URL_SAFE.encode(payload));
                path = sb.toString();
            }
            // Headers are written while holding the stream state's lock.
            synchronized (((ClientStream) this.value).state.lock) {
                StreamWriter.writeHeaders(((ClientStream) this.value).state, headers, path);
            }
        } catch (Throwable e) {
            try {
                Tracing.TRACER.getClass();
            } catch (Throwable suppressed) {
                // Any error raised while ending the trace is attached to the first failure, which
                // is then rethrown unchanged.
                e.addSuppressed(suppressed);
            }
            throw e;
        }
        Tracing.TRACER.getClass();
    }

}
