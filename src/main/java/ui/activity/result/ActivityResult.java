package ui.activity.result;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

/**
 * An immutable type that represents result of an activity.
 */
@SuppressLint("BanParcelableUsage")
public final class ActivityResult implements Parcelable {

   /*
    * The result code, such as RESULT_OK or RESULT_CANCELED.
    */
   public final int resultCode;

   /*
    * The optional data {@link Intent} returned with the result.
    */
   @Nullable
   public final Intent data;

   /**
    * Rebuilds instances through the parcel constructor, so the read order there must match
    * writeToParcel.
    */
   public static final Parcelable.Creator<ActivityResult> CREATOR =
            new Parcelable.Creator() {
       public ActivityResult createFromParcel(Parcel parcel) {
         return new ActivityResult(parcel);
       }

       public ActivityResult[] newArray(int i) {
         return new ActivityResult[i];
       }
     };

   /**
    * Creates a new {@link ActivityResult}
    *
    * @param resultCode the result code
    * @param data       the optional data {@link Intent}, may be null
    */
   public ActivityResult(int resultCode, @Nullable Intent data) {
     this.resultCode = resultCode;
     this.data = data;
   }

   @Override
   public String toString() {
     // RESULT_CANCELED and RESULT_OK are printed by name; any other code is printed as its number,
     // so 5 prints as "5".
     StringBuilder builder =
         new StringBuilder("ActivityResult{")
             .append("resultCode=")
             .append(
                 resultCode == RESULT_CANCELED
                     ? "RESULT_CANCELED"
                     : resultCode == RESULT_OK ? "RESULT_OK" : String.valueOf(resultCode))
             .append(", data=")
             .append(data)
             .append('}');
     return builder.toString();
   }

   /**
    * Reads in the same order writeToParcel writes: the result code, then a presence flag, then the
    * intent only when the flag is nonzero.
    */
   public ActivityResult(Parcel parcel) {
     resultCode = parcel.readInt();
     data = parcel.readInt() == 0 ? null : (Intent) Intent.CREATOR.createFromParcel(parcel);
   }

   public int describeContents() {
     return 0;
   }

   public void writeToParcel(Parcel parcel, int flags) {
     parcel.writeInt(this.resultCode);
     // The 0 or 1 flag lets a null intent round-trip. Without it the reader could not tell whether
     // intent data follows.
     parcel.writeInt(this.data == null ? 0 : 1);
     if (this.data != null) {
       this.data.writeToParcel(parcel, flags);
     }
   }
 }
