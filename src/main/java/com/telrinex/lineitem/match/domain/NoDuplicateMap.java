/*
 * Map wrapper that keeps only keys put exactly once: a repeated key is dropped and, because
 * addedKeySet remembers it, never re-added until remove() is called.
 */
package com.telrinex.lineitem.match.domain;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Duplicate-less Map maintains uniquely identifiable values.
 */
public class NoDuplicateMap<K, V> {

	private Set<K> addedKeySet;

	private Map<K, V> map;

	private Set<V> addedValueSet;

	public NoDuplicateMap() {
		addedKeySet = new HashSet<K>();
		addedValueSet = new HashSet<V>();
		map = new HashMap<K, V>();
	}

	public NoDuplicateMap(int size) {
		addedKeySet = new HashSet<K>(size);
		addedValueSet = new HashSet<V>(size);
		map = new HashMap<K, V>(size);
	}

	public void put(K key, V value) {
		// a key added more than once is ambiguous, so its pair is removed and not added again.
		if (addedKeySet.contains(key)) {
			// Example: put("A",1) then put("A",2) leaves no "A"; a third put("A",3) changes
			// nothing.
			if (map.containsKey(key)) {
				addedValueSet.remove(map.get(key));
				map.remove(key);
			}
		} else {
			map.put(key, value);
			addedKeySet.add(key);
			addedValueSet.add(value);
		}
	}

	public V get(K key) {
		return map.get(key);
	}

	/**
	 * Also clears the key from addedKeySet, so the key can later be put again.
	 */
	public V remove(K key) {
		addedKeySet.remove(key);
		addedValueSet.remove(map.get(key));
		return map.remove(key);
	}

	public boolean containsKey(K key) {
		return map.containsKey(key);
	}

	public boolean containsValue(V value) {
		return addedValueSet.contains(value);
	}

	/**
	 * Returns the internal map's live key view, not a copy.
	 */
	public Set<K> keySet() {
		return map.keySet();
	}

	public int size() {
		return map.size();
	}

	public Set<java.util.Map.Entry<K, V>> entrySet() {
		return map.entrySet();
	}

}
