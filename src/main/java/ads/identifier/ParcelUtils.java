/*
 * Reads and writes booleans in a Parcel as ints, where nonzero means true.
 */
package ads.identifier;

import android.os.Parcel;

public class ParcelUtils{

	public static void writeTrue(final  Parcel reply) {
		reply.writeInt(1);
	}

	public static boolean readBoolean(Parcel data){
		return data.readInt() != 0;
	}
}
