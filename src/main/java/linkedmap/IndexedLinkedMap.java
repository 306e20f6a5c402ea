/*
 * Adds a HashMap from key to node on top of the insertion-ordered list of LinkedMap, so findNode,
 * contains and put look keys up in the hash index instead of walking the list. Every appended node
 * is recorded in the index, and remove unlinks through the parent before dropping the index entry.
 */
package linkedmap;

import java.util.HashMap;
import java.util.Map;

/**
 * 带哈希索引的链式Map<p>
 *
 * @param <K> 主键
 * @param <V> 值
 * @see LinkedMap
 */
public class IndexedLinkedMap<K, V> extends LinkedMap<K, V> {
    public final HashMap<K, Node<K, V>> index;

    public IndexedLinkedMap() {
        super();
        index = new HashMap<K, Node<K, V>>();
    }

    @Override
    public Node<K, V> findNode(K key) {
        return index.get(key);
    }

    public boolean contains(K key) {
        return index.containsKey(key);
    }

    @Override
    public V put(K key, V value) {
        Node<K, V> exist = findNode(key);
        if (exist != null) {
            return exist.value;
        }
        index.put(key, appendNode(key, value));
        return null;
    }

    @Override
    public V remove(K key) {
        // super.remove finds the node through this class's findNode, so the index entry must still
        // be present at this point and is deleted only afterwards.
        V removed = super.remove(key);
        index.remove(key);
        return removed;
    }

    /**
     * 返回该键对应节点的前一个节点
     */
    public Map.Entry<K, V> getPreviousEntry(K id) {
        // Returns null both for an absent key and for the first entry, whose prev link is null.
        if (contains(id)) {
            return index.get(id).prev;
        }
        return null;
    }
}
