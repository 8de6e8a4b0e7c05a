/*
 * Bridges JavaScript to two features: key detection and note playback. findKey checks that the
 * given path exists, passes it to the native analyser through ZpltONaRTClJNIWrapper, and turns a
 * non-negative result into a key name with findKeyAsString before invoking the callback. playFile
 * looks up a bundled raw sound through findNote and plays it with a MediaPlayer, which releases
 * itself once playback completes. The only shared state is the mediaPlayer field, which each
 * playFile call overwrites.
 */
package com.lorlarix;

import android.media.MediaPlayer;
import android.os.Environment;
import android.util.Log;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.io.File;

public class AudioModule extends ReactContextBaseJavaModule {

    /**
     * Holds the player from the most recent playFile call; earlier players are no longer
     * referenced here but still release themselves on completion.
     */
    MediaPlayer mediaPlayer;

    AudioModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public String getName() {
        // JavaScript finds the module under this name, so renaming it breaks callers.
        return "AudioModule";
    }

    /**
     * Reports at most once: the callback fires only for a native result of zero or more, so a
     * missing file, a negative result or any exception leaves it uncalled.
     */
    @ReactMethod
    public void findKey(String path, Callback callback) {

        Log.v("ZPL","IN FUNCTION");
        Environment.getDataDirectory();
        File song_file = new File(path);

        Log.v("TAG FILE",String.valueOf(song_file));

        if (song_file.exists()) {
            Log.v("TAG","FILE EXISTS");
            Log.v("TAG", song_file.toString());

            try {
                ZpltONaRTClJNIWrapper tONaRTCl = new ZpltONaRTClJNIWrapper();
                Log.i("ZPL", "ZpltONaRTClJNIWrapper created");

                // The analyser takes command-line style arguments, so the absolute path follows an
                // --input flag.
                int processResult = tONaRTCl.nativeCall(new String[]{"--input", song_file.getAbsolutePath()});

                Log.i("ZPL", "process result : " + processResult);

                if (processResult >= 0)
                {
                    // The hundreds part selects major or minor and the rest is the pitch; for 107
                    // the type is 1 and the pitch 7, used here only for logging.
                    int typeIdx = processResult / 100;
                    Log.v("ZPL", "Type Idx: " + String.valueOf(typeIdx));
                    Log.v("ZPL", "Pitch Idx: " + String.valueOf(processResult - typeIdx * 100));

                    callback.invoke(findKeyAsString(processResult));
                }

            } catch (Exception e) {
                Log.i("ZPL", "Exception occured: " + e.getMessage());
            }
        } else {
            Log.v("TAG","FILE DOES NOT EXISTS");
        }
    }

    /**
     * Maps 0 to 11 onto major keys and 100 to 111 onto minor keys, pitches rising by semitone from
     * C; a null argument throws on unboxing.
     */
    public static String findKeyAsString(Integer keyIndex) {
        switch (keyIndex) {
            case 0:
                return "C:maj";
            case 1:
                return "Db:maj";
            case 2:
                return "D:maj";
            case 3:
                return "Eb:maj";
            case 4:
                return "E:maj";
            case 5:
                return "F:maj";
            case 6:
                return "Gb:maj";
            case 7:
                return "G:maj";
            case 8:
                return "Ab:maj";
            case 9:
                return "A:maj";
            case 10:
                return "Bb:maj";
            case 11:
                return "B:maj";
            case 100:
                return "C:min";
            case 101:
                return "Db:min";
            case 102:
                return "D:min";
            case 103:
                return "Eb:min";
            case 104:
                return "E:min";
            case 105:
                return "F:min";
            case 106:
                return "Gb:min";
            case 107:
                return "G:min";
            case 108:
                return "Ab:min";
            case 109:
                return "A:min";
            case 110:
                return "Bb:min";
            case 111:
                return "B:min";
            // Any other code, such as 12 or 200, reads as C major.
            default:
                return "C:maj";

        }
    }

    /**
     * Each call makes a new player, so overlapping notes sound together instead of cutting each
     * other off.
     */
    @ReactMethod
    public void playFile(Integer note) {
        mediaPlayer = MediaPlayer.create(getReactApplicationContext().getCurrentActivity(), findNote(note));
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // This frees the finished player's native resources.
                mp.release();
            }
        });
    }

    /**
     * Maps note numbers 60 to 84 in semitone steps onto raw sounds, so 66 gives f_sharp_3 and 78,
     * twelve higher, gives f_sharp_4.
     */
    public static Integer findNote(Integer noteIndex) {
        switch (noteIndex) {
            case 60:
                return R.raw.c_3;
            case 61:
                return R.raw.c_sharp_3;
            case 62:
                return R.raw.d_3;
            case 63:
                return R.raw.d_sharp_3;
            case 64:
                return R.raw.e_3;
            case 65:
                return R.raw.f_3;
            case 66:
                return R.raw.f_sharp_3;
            case 67:
                return R.raw.g_3;
            case 68:
                return R.raw.g_sharp_3;
            case 69:
                return R.raw.a_3;
            case 70:
                return R.raw.a_sharp_3;
            case 71:
                return R.raw.b_3;
            case 72:
                return R.raw.c_4;
            case 73:
                return R.raw.c_sharp_4;
            case 74:
                return R.raw.d_4;
            case 75:
                return R.raw.d_sharp_4;
            case 76:
                return R.raw.e_4;
            case 77:
                return R.raw.f_4;
            case 78:
                return R.raw.f_sharp_4;
            case 79:
                return R.raw.g_4;
            case 80:
                return R.raw.g_sharp_4;
            case 81:
                return R.raw.a_4;
            case 82:
                return R.raw.a_sharp_4;
            case 83:
                return R.raw.b_4;
            case 84:
                return R.raw.c_5;
            // Any number outside 60 to 84 plays c_3 instead.
            default:
                return R.raw.c_3;
        }
    }
}
