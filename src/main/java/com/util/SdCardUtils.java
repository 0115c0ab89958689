/*
 * Finds the first storage volume that is removable, has a UUID and is mounted, then reports
 * whether one exists and what its UUID is. SwapUtils puts that UUID after /mnt/media_rw/ to form
 * the SD card folder.
 */
package com.util;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

/**
 * The removable volume (SD card), whose folder is /mnt/media_rw/<its name>.
 */
public final class SdCardUtils {

	private static StorageVolume removableVolume(Context context) {
		StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
		for (StorageVolume volume : storageManager.getStorageVolumes()) {
			// Volumes without a UUID are skipped because the folder name comes from it.
			if (volume.isRemovable() && volume.getUuid() != null && Environment.MEDIA_MOUNTED.equals(volume.getState()))
				return volume;
		}
		return null;
	}

	public static boolean hasExternalStorage(Context context) {
		return removableVolume(context) != null;
	}

	public static String getExternalStorageName(Context context) {
		StorageVolume volume = removableVolume(context);
		// With no such volume the name is empty.
		return volume == null ? "" : volume.getUuid();
	}
}
