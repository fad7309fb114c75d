package com.telrinex.lineitem.util;

import com.telrinex.dcma.util.FileUtils;
import com.telrinex.dcma.util.logger.TelrinexLogger;
import com.telrinex.dcma.util.logger.TelrinexLoggerFactory;
import com.telrinex.lineitem.exception.LIMFileException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Properties;
import java.util.Set;

/**
 * Class used for loading and reading the properties from property file.
 * 
 */
public enum PropertyLoader {
/**
 * No constants are declared, so the enum cannot be instantiated and only holds static state and
 * methods.
 */
;
	/**
	 * Property file path from where the properties will be read.
	 */
	private static String propertyPath = null;
	/**
	 * Tells from where the files will be picked.
	 */
	private static boolean fromClassPath = false;
	/**
	 * Default property file path if on demand path is not available.
	 */
	private static String defaultPath = null;
	/**
	 * Map to hold all the properties loaded from all property files
	 */
	private static Map<String, Properties> dataTableProperties = null;
	/**
	 * Map to hold all the property file path
	 */
	private static Map<String, String> dataTablePropertyFilePath = null;

	private static final TelrinexLogger LOGGER = TelrinexLoggerFactory.getLogger(PropertyLoader.class);
	
	/**
	 * Method to get all the properties.
	 * 
	 * @param dataTableName String
	 * @return {@link Set}
	 */
	public static Set<Entry<Object, Object>> getAllProperties(String dataTableName) {
		// Unlike get, this never loads on demand, so loadAllProperties must already have run with
		// this table name among its keys.
		Properties propertyToSearch = dataTableProperties.get(dataTableName);
		return propertyToSearch.entrySet();
	}

	/**
	 * Method to get property from File.
	 * 
	 * @param key {@link String}
	 * @param dataTableName String
	 * @return {@link String}
	 * @throws LIMFileException <code>LIMFileException</code>.
	 */
	public static String get(final String key, String dataTableName) throws LIMFileException {
		String property;
		if (null == dataTableProperties) {
			// Loads lazily from the paths stored by the last loadAllProperties call; with no
			// stored paths nothing gets loaded.
			initialize();
		}
		Properties propertyToSearch = dataTableProperties.get(dataTableName);
		property = propertyToSearch.getProperty(key);
		if (null != property) {
			// Values are returned trimmed, so surrounding spaces in the file never reach callers;
			// a missing key returns null.
			property = property.trim();
		}
		return property;
	}

	/**
	 * Method to get property from File.
	 * 
	 * @param key {@link String}
	 * @param defaultValue the default value to be returned if the property is not found
	 * @param dataTableName String
	 * @return {@link String}
	 * @throws LIMFileException <code>LIMFileException</code>.
	 */
	public static String get(final String key, final String defaultValue, String dataTableName) throws LIMFileException {
		String property;
		if (null == dataTableProperties) {
			initialize();
		}
		Properties propertyToSearch = dataTableProperties.get(dataTableName);
		// The default value is trimmed too, because trimming happens after the lookup.
		property = propertyToSearch.getProperty(key, defaultValue);
		if (null != property) {
			property = property.trim();
		}
		return property;
	}

	/**
	 * Method to initialize property file.
	 * 
	 * @throws LIMFileException
	 */
	private static void initialize() throws LIMFileException {
		String propertyFilePath;
		Properties property;
		if (null != dataTablePropertyFilePath) {
			// Each load builds a fresh map, so tables from an earlier load that are absent from
			// the current paths are dropped.
			dataTableProperties = new HashMap<String, Properties>(dataTablePropertyFilePath.size());
			Set<Entry<String, String>> entrySet = dataTablePropertyFilePath.entrySet();
			for (Entry<String, String> entry : entrySet) {
				propertyFilePath = entry.getValue();
				property = null;
				try {
					// The existence check uses the file system even when loading from the class
					// path; a table whose file is absent gets the default file's properties.
					if (Files.exists(Paths.get(propertyFilePath))) {
						property = FileUtils.loadPropertiesFile(propertyFilePath, fromClassPath);
					} else {
						property = FileUtils.loadPropertiesFile(defaultPath, fromClassPath);
					}
					dataTableProperties.put(entry.getKey(), property);
				} catch (IOException e) {
					LOGGER.error(e, "Error occured while reading property file.");
					// The first read failure stops the loop, and tables read before it stay in the
					// new map.
					throw new LIMFileException("Default property file not found");
				}
			}
		}
	}

	/**
	 * Method to load all properties from property.
	 * 
	 * @param allPropertiesPath Map<String, String>
	 * @param defaultPropPath {@link String}
	 * @param frmClassPath boolean
	 * @throws LIMFileException <code>LIMFileException</code>
	 */
	public static void loadAllProperties(Map<String, String> allPropertiesPath, final String defaultPropPath,
			final boolean frmClassPath) throws LIMFileException {
		// The caller's map is stored as is, so clearPropertiesData also empties the caller's map.
		dataTablePropertyFilePath = allPropertiesPath;
		defaultPath = defaultPropPath;
		fromClassPath = frmClassPath;
		initialize();
	}

	/**
	 * Method to clear the property data from the static fields.
	 */
	public static void clearPropertiesData() {
		if (null != dataTableProperties) {
			dataTableProperties.clear();
		}
		if (null != dataTablePropertyFilePath) {
			dataTablePropertyFilePath.clear();
		}
	}

	/**
	 * Method to check if properties has been loaded or not.
	 * 
	 * @return boolean
	 */
	public static boolean isPropertyLoaded() {
		// After clearPropertiesData the maps are empty but not null, so get does not reload and
		// loadAllProperties has to be called again.
		return ((null != dataTableProperties) && (dataTableProperties.size() != 0));
	}

}
