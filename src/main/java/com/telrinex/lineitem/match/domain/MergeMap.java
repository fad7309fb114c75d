package com.telrinex.lineitem.match.domain;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The MergeMap used for storing the key value pair in the map along with a priority for each key. <br/>
 * A key is only added once; adding the same key again with the same priority removes the existing pair, while adding it with a
 * different priority leaves the existing pair as it is.
 */
public class MergeMap<K, V> {

	private Map<K, V> addedKeyMap;

	private Map<K, V> map;

	private Set<V> addedValueSet;

	/**
	 * Constructor
	 */
	public MergeMap() {
		addedKeyMap = new HashMap<K, V>();
		addedValueSet = new HashSet<V>();
		map = new HashMap<K, V>();
	}

	/**
	 * Constructor including the size
	 */
	public MergeMap(int size) {
		addedKeyMap = new HashMap<K, V>(size);
		addedValueSet = new HashSet<V>(size);
		map = new HashMap<K, V>(size);
	}

	/**
	 * puts in the passed key into the map along with the value and priority.
	 * 
	 * @param key
	 *            the key to be added
	 * @param value
	 *            the value to be added
	 * @param columnOrder
	 *            the priority of the key
	 */
	public void put(K key, V value, V columnOrder) {
		// A priority stays in addedKeyMap after its pair is dropped. Until reinitializeKeySet
		// runs, that key is ignored for every column order.
		V priority = addedKeyMap.get(key);
		if (null != priority) {
			if (map.containsKey(key)) {
				// remove the existing pair if the key is added again with the same column order.
				if (priority.equals(columnOrder)) {
					addedValueSet.remove(map.get(key));
					map.remove(key);
				}
			}
		} else {
			// Values are not checked for duplicates here. The algorithms call containsValue before
			// putting.
			putinMap(key, value, columnOrder);
		}
	}

	/**
	 * puts in the passed key into a map along with the value and priority
	 * 
	 * @param key
	 *            the key to be added
	 * @param value
	 *            the value to be added
	 * @param columnOrder
	 *            the priority of the key
	 */
	public void putinMap(K key, V value, V columnOrder) {
		// Overwrites without the priority check that put applies.
		map.put(key, value);
		addedKeyMap.put(key, columnOrder);
		addedValueSet.add(value);
	}

	/**
	 * Gives the value for the passed key
	 * 
	 * @param key the key to look up
	 * @return the value mapped to the key
	 */
	public V get(K key) {
		return map.get(key);
	}

	/*
	 * removes the key from the map along with the value and column priority
	 */
	public V remove(K key) {
		// Unlike a pair dropped by put, this also clears the priority, so the key can be added
		// again at once.
		addedKeyMap.remove(key);
		addedValueSet.remove(map.get(key));
		return map.remove(key);
	}

	/*
	 * checks if the key is available in the map
	 */
	public boolean containsKey(K key) {
		return map.containsKey(key);
	}

	/**
	 * checks if the value is available in the map
	 * 
	 * @param value the value to look up
	 * @return true if the value has been added
	 */
	public boolean containsValue(V value) {
		// Reads the value set, so no scan of the map values is needed.
		return addedValueSet.contains(value);
	}

	/**
	 * @return the keyset of the map
	 */
	public Set<K> keySet() {
		return map.keySet();
	}

	/**
	 * @return the number of elements in the map
	 */
	public int size() {
		return map.size();
	}

	/**
	 * @return the entrySet of the map
	 */
	public Set<java.util.Map.Entry<K, V>> entrySet() {
		return map.entrySet();
	}

	/**
	 * re initializes the key set by dropping the priorities of keys that are no longer present in the map.
	 */
	public void reinitializeKeySet() {
		// Keys still in the map keep their priority, so a repeat under the same column order still
		// removes them.
		Iterator<java.util.Map.Entry<K, V>> iterator = addedKeyMap.entrySet().iterator();
		while (iterator.hasNext()) {
			java.util.Map.Entry<K, V> next = iterator.next();
			if (!map.containsKey(next.getKey())) {
				iterator.remove();
			}
		}
	}
}
