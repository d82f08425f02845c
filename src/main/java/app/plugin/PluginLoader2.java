/*
 * Serves unrelated roles chosen by constructor: loading plugin classes from dex files in a plugins
 * folder under the app's files directory, listing those files, excluding a matching span during
 * emoji processing, building a codec string from bytes, and joining items with a separator. The
 * name field carries what each role needs: a dex output path, the text to match, the codec string
 * or the separator. Only toString reads kind.
 */
package app.plugin;

import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.Log;

import com.syvalix.dohp.service.ProxyService;

import dalvik.system.DexClassLoader;

import h1.EmojiProcessCallback;
import androidx.emoji2.text.TypefaceEmojiRasterizer;

import com.google.android.exoplayer2.util.ParsableByteArray;

import io.github.krlvm.powertunnel.plugin.PluginInjector;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;

public final class PluginLoader2 implements PluginInjector, EmojiProcessCallback {
    public final int kind;
    public final String name;

    public PluginLoader2(String name, int kind) {
        this.kind = kind;
        this.name = name;
    }

    /**
     * Sets name to the absolute path of a dex folder inside plugins, creating it if absent, so
     * inject can give DexClassLoader an output directory.
     */
    public PluginLoader2(ProxyService service) {
        kind = 0;
        var dir = new File(getPluginDirectory(service), "dex");
        if(!dir.exists()) {
            dir.mkdir();
        }
        name = dir.getAbsolutePath();
    }

    @Override
    public Class<?> inject(File path, String className) throws ClassNotFoundException {
        // A new loader per call, parented to this class's loader, lets plugin classes resolve the
        // app's own classes; no native library path is passed.
        return new DexClassLoader(path.getPath(), name, null,
                PluginLoader2.class.getClassLoader()
        ).loadClass(className);
    }

    public static File getPluginDirectory(ContextWrapper contextWrapper) {
        var file = new File(contextWrapper.getFilesDir(), "plugins");
        if(!file.exists()) file.mkdir();
        return file;
    }

    public static File[] listPluginFiles(ProxyService service) {
        // A HashSet drops duplicate entries, so the returned order need not follow the listing.
        var files = new HashSet<File>();
        var dir = getPluginDirectory(service);
        File[] list;
        if(!dir.exists()) {
            dir.mkdir();
            list = new File[0];
        } else {
            list = dir.listFiles(new io.github.krlvm.powertunnel.plugin.a_2(1));
            // listFiles returns null on an I/O error, which is treated as no plugins.
            if(list == null) list = new File[0];
        }
        for(var plugin : list) {
            Log.e("PluginLoader", "file: "+plugin.getPath());
            plugin.getName();
            files.add(plugin);
        }
        Log.e("PluginLoader","enabled: "+files.toString());
        return files.toArray(new File[0]);
    }

    @Override
    public Object getResult() {
        return this;
    }

    @Override
    public boolean handleEmoji(CharSequence charSequence, int start, int end, TypefaceEmojiRasterizer metadata) {
        final var s = charSequence.subSequence(start, end);
        // On a match, marks the emoji as excluded and returns false. Any other span returns true.
        if(TextUtils.equals(s, name)) {
            metadata.setExclusion(true);
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 1:
                return "<" + name + ">";
            default:
                return super.toString();
        }
    }

    /**
     * Reads the profile from the upper seven bits of the third byte and a six-bit level from that
     * byte's low bit placed above the top five bits of the fourth. Profiles 4, 5 and 7 give dvhe,
     * 8 gives hev1, 9 gives avc3, others null. Example: 0x0A then 0x30 give profile 5, level 6, so
     * dvhe.05.06.
     */
    public static PluginLoader2 buildCodecString(ParsableByteArray buffer) {
        buffer.skipBytes(2);
        int total = buffer.readUnsignedByte();
        int profileIdc = total >> 1;
        int i = buffer.readUnsignedByte() >> 3 & 31 | (total & 1) << 5;

        String mimeTypeCodec;
        if (profileIdc != 4 && profileIdc != 5 && profileIdc != 7) {
            if (profileIdc != 8) {
                if (profileIdc != 9) {
                    return null;
                }

                mimeTypeCodec = "avc3";
            } else {
                mimeTypeCodec = "hev1";
            }
        } else {
            mimeTypeCodec = "dvhe";
        }

        mimeTypeCodec = String.format("%s%s%d",
                new StringBuilder(mimeTypeCodec).append(".0").append(profileIdc),
                i >= 10 ? "." : ".0",
                i
        );

        return new PluginLoader2(mimeTypeCodec, 3);
    }

    public PluginLoader2(String str) {
        this.kind = 4;
        this.name = Objects.requireNonNull(str);
    }

    /**
     * Puts name between items but not at either end; a null item throws. StringBuilder never
     * throws IOException, so the catch only satisfies Appendable.
     */
    public final void appendJoined(StringBuilder sb, Iterable<?> iterable) {
        Iterator<?> it = iterable.iterator();
        try {
            if (it.hasNext()) {
                Object next = it.next();
                Objects.requireNonNull(next);
                ((Appendable) sb).append((next instanceof CharSequence) ? (CharSequence) next : next.toString());
                while (it.hasNext()) {
                    ((Appendable) sb).append(name);
                    next = it.next();
                    Objects.requireNonNull(next);
                    ((Appendable) sb).append((next instanceof CharSequence) ? (CharSequence) next : next.toString());

                }
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
