package com.ibm.apc.xd.notification;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Properties;

/**
 * An abstract class used to extract name/value pairs from a class instance
 * and convert them to properties format.
 * Most of the logic is common for all the produced objects and is
 * encapsulated in the commonConvertToProperties() method. The concrete
 * extensions of this class have to implement method convertToProperties().
 */
public abstract class PropertiesProducer implements Serializable {
	private static final transient long serialVersionUID = 1L;
	private static final transient String thisClassName = PropertiesProducer.class.getSimpleName();
	private static final transient String thisFullClassName = PropertiesProducer.class.getName();

	/** logger */
	private static transient TraceComponent tc = Tr.register(PlacementNotificationController.class,"PlacementCtrl", "com.ibm.apc.xd.changes.nls.Messages");
	/** the object to extract properties from */
	protected Object object;

	/**
	 * Method to extract properties from one instance.
	 */
	protected abstract Properties convertToProperties(HashMap<String, Object> map);

	
	/**
	 * Converts object stored as protected field with all properties into 
	 * a Properties object. This object is filled by using reflection.
	 * All the public fields, their names and values using toString() method
	 * are retrieved from the object instance. For a null field value the string
	 * "null" is stored for the value. If a map is given, the Properties object
	 * is also stored in it under the short class name of the object.
	 *
	 * @return the Properties object containing all the properties
	 */
	public synchronized Properties commonConvertToProperties(HashMap<String, Object> map) {
		if (tc.isEntryEnabled())
			Tr.entry(tc, thisClassName + ".commonConvertToProperties()");

		// Reads the runtime class of the stored object, so a null object throws
		// NullPointerException here before anything is stored in the map.
		String fullClassName = this.object.getClass().getName();
		String shortClassName = fullClassName.substring(fullClassName.lastIndexOf('.') + 1);
		Properties properties = new Properties();
		// Only fields declared by that exact class are read; inherited public fields are not
		// included.
		Field[] fields = this.object.getClass().getDeclaredFields();
		if (tc.isDebugEnabled())
			Tr.debug(tc, thisClassName + ".commonConvertToProperties() shortClassName=" + shortClassName + " fields.length=" + fields.length);
		for (int i = 0; i != fields.length; i++) {
			Field field = fields[i];
			int mod = field.getModifiers();
			// Non-public fields are skipped, so field.get never needs setAccessible.
			if (Modifier.isPublic(mod))
			{
				String fieldName = field.getName();
				try 
				{
					Object fieldObject = field.get(this.object);
					// Properties rejects null values, so a null field is stored as the text
					// "null".
					properties.put(fieldName, (fieldObject != null) ? fieldObject.toString() : "null");
					if (tc.isDebugEnabled())
						Tr.debug(tc, thisClassName + ".commonConvertToProperties()" + "SAVING PROPERTY fieldName=" + fieldName + " fieldObject.toString()=" + ((fieldObject != null) ? fieldObject.toString() : "null"));
				} 
				catch (IllegalArgumentException e1) 
				{
					// A field that cannot be read is reported and left out; the remaining fields
					// are still converted.
					e1.printStackTrace();
				} 
				catch (IllegalAccessException e2) 
				{
					e2.printStackTrace();
				}
			}
		}	
		// The map key is the short class name, so two objects of the same simple class name
		// overwrite each other's entry.
		if (map != null)
			map.put(shortClassName, properties);
		return properties;
	}
}
