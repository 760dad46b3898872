/*
 * Reads and writes a single object to a file path with Java serialization; DownloadStore uses it
 * to persist itself.
 */
package com.lb.drink.download;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public final class ObjectStore {

	public static Object loadObject(String filePath) {
		Object obj = null;
		File file = new File(filePath);
		// A missing file returns null, and any read or deserialization failure is printed and also
		// returns null.
		if (!file.exists()) return null;

		FileInputStream fis;
		ObjectInputStream ois;
		try {
			fis = new FileInputStream(filePath);
			ois = new ObjectInputStream(fis);
			obj = ois.readObject();
			ois.close();
			fis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}

	public static boolean saveObject(Object saveObject, String filePath) {
		FileOutputStream fos;
		ObjectOutputStream oos;
		boolean result = false;
		// Returns false without writing when the object is null or the path is null or empty.
		if(saveObject != null && filePath != null && filePath.length() > 0)
			try {
				// FileOutputStream truncates any existing file, so each save replaces the previous
				// contents.
				fos = new FileOutputStream(filePath);
				oos = new ObjectOutputStream(fos);
				oos.writeObject(saveObject);
				oos.close();
				fos.close();
				result = true;
			} catch (FileNotFoundException e) {
				result = false;
				e.printStackTrace();
			} catch (IOException e) {
				result = false;
			}
		
		return result;
	}
}
