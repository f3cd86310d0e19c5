/*
 * Holds the content and settings of one share request and carries them between components as a
 * Parcelable. The parcel constructor reads the fields in exactly the order writeToParcel writes
 * them, and CREATOR builds objects through that constructor. Adding, removing or reordering a
 * field therefore means changing both methods the same way, or every later value is read into the
 * wrong field.
 */
package app.share;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import app.lib.common.util.text.StringDecoder;

public class ShareData implements Parcelable {
    public String keyName;
    public String title;
    public int mode = 0;
    public int level = 1;
    public int offset = 0;
    public int scale = 1;
    public int count = 1;
    public String description = "";
    public String note = "";
    public String target = null;
    public String message;
    public String caption = null;
    public Bitmap thumbnail = null;
    public int version = 1;

    /**
     * Only keyName and title are set here, from decoded constants; all other fields keep their
     * declared defaults.
     */
    public ShareData() {
        keyName = StringDecoder.decode(new byte[]{}, 162);
        title = StringDecoder.decode(new byte[]{}, 176);
    }

    public ShareData(Parcel in) {
        keyName = in.readString();
        title = in.readString();
        mode = in.readInt();
        level = in.readInt();
        offset = in.readInt();
        scale = in.readInt();
        count = in.readInt();
        description = in.readString();
        note = in.readString();
        target = in.readString();
        message = in.readString();
        caption = in.readString();
        // Bitmap's class loader lets the thumbnail be rebuilt, and a null thumbnail written by
        // writeParcelable reads back as null.
        thumbnail = in.readParcelable(Bitmap.class.getClassLoader());
        version = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(keyName);
        dest.writeString(title);
        dest.writeInt(mode);
        dest.writeInt(level);
        dest.writeInt(offset);
        dest.writeInt(scale);
        dest.writeInt(count);
        dest.writeString(description);
        dest.writeString(note);
        dest.writeString(target);
        dest.writeString(message);
        dest.writeString(caption);
        dest.writeParcelable(thumbnail, 0);
        dest.writeInt(version);
    }

    public static final Creator<ShareData> CREATOR = new Creator<ShareData>() {
        @Override
        public ShareData createFromParcel(Parcel in) {
            return new ShareData(in);
        }

        @Override
        public ShareData[] newArray(int size) {
            // Only allocates the array; every entry starts as null.
            return new ShareData[size];
        }
    };
}
