/*
 * Stores key-value pairs in a doubly linked list of Node objects in insertion order, with head,
 * tail and count kept in step by appendNode and remove. Lookups walk the list from head, comparing
 * keys with equals. Each iterator handed out is registered as a RemovalCallback in a weak map, and
 * remove notifies every registered one before unlinking a node, so an iterator can move past a
 * removed node instead of following its cleared links.
 */
package linkedmap;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 按插入顺序保存键值对的链式Map，遍历时删除元素迭代器仍然可用<p>
 *
 * @param <K> 主键
 * @param <V> 值
 * @see IndexedLinkedMap
 */
public class LinkedMap<K, V> implements Iterable<Map.Entry<K, V>> {

    /**
     * Keys are the iterators created by iterator, descendingIterator and nodeIterator, and the
     * value is always FALSE. Because WeakHashMap holds keys weakly, an iterator that is no longer
     * referenced drops out and stops receiving removal callbacks.
     */
    public final WeakHashMap<RemovalCallback<K, V>, Boolean> iterators;
    public Node<K, V> tail;
    public Node<K, V> head;
    public int count = 0;


    public LinkedMap() {
        iterators = new WeakHashMap<RemovalCallback<K, V>, Boolean>();
    }

    /**
     * Links a new node after tail, or makes it both head and tail when the list is empty, and
     * returns it so IndexedLinkedMap can index it. No duplicate check happens here; put does that
     * first.
     */
    public Node<K, V> appendNode(K key, V value) {
        Node<K, V> appendNode = new Node<K, V>(key, value);
        count++;
        if (tail == null) {
            head = tail = appendNode;
        } else {
            tail.next = appendNode;
            appendNode.prev = tail;
            tail = appendNode;
        }
        return appendNode;
    }

    /**
     * Linear scan from head that returns null when no key matches or the list is empty; because
     * the call is finder.key.equals(key), stored keys must be non-null.
     */
    public Node<K, V> findNode(K key) {
        Node<K, V> finder = head;
        while (finder != null) {
            if (finder.key.equals(key)) {
                break;
            }
            finder = finder.next;
        }
        return finder;
    }

    /**
     * 从尾部读取map
     */
    public Iterator<Map.Entry<K, V>> descendingIterator() {
        ReverseIterator<K, V> iterator = new ReverseIterator<K, V>(tail, head);
        iterators.put(iterator, Boolean.FALSE);
        return iterator;
    }


    public NodeIterator nodeIterator() {
        NodeIterator iterator = new NodeIterator();
        iterators.put(iterator, Boolean.FALSE);
        return iterator;
    }


    /**
     * Two maps are equal only when they hold equal entries in the same order, so the same pairs
     * inserted in a different order compare unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LinkedMap)) {
            return false;
        }
        @SuppressWarnings("unchecked")
        LinkedMap<K, V> that = (LinkedMap<K, V>) o;
        if (this.size() != that.size()) {
            return false;
        }
        Iterator<Map.Entry<K, V>> it1 = this.iterator();
        Iterator<Map.Entry<K, V>> it2 = that.iterator();

        while (it1.hasNext() && it2.hasNext()) {
            Map.Entry<K, V> e1 = it1.next();
            Map.Entry<K, V> e2 = it2.next();
            if (e1 == null && e2 != null || e1 != null && !e1.equals(e2)) {
                return false;
            }
        }
        return !it1.hasNext() && !it2.hasNext();
    }

    public Map.Entry<K, V> getHead() {
        return head;
    }

    /**
     * @param key 添加一个
     */
    public V put(K key, V value) {
        Node<K, V> exist = findNode(key);
        if (exist != null) {
            return exist.value;
        }
        appendNode(key, value);
        return null;
    }

    @Override
    public int hashCode() {
        // Sums entry hash codes, so the result depends on the entries but not on their order.
        int h = 0;
        for (Iterator<Map.Entry<K, V>> i = iterator(); i.hasNext(); ) {
            h += i.next().hashCode();
        }
        return h;
    }

    public Map.Entry<K, V> getTail() {
        return tail;
    }

    /**
     * @param key 删除一个键
     */
    public V remove(K key) {
        Node<K, V> node = findNode(key);
        if (node == null) {
            return null;
        }
        count--;
        // Callbacks run while the node is still linked, so an iterator whose cursor or end is this
        // node can still read its next and prev links to step past it.
        if (!iterators.isEmpty()) {
            for (RemovalCallback<K, V> callback : iterators.keySet()) {
                callback.onRemove(node);
            }
        }
        Node<K, V> prev = node.prev;
        if (prev != null) {
            prev.next = node.next;
        } else {
            head = node.next;
        }
        Node<K, V> next = node.next;
        if (next != null) {
            next.prev = node.prev;
        } else {
            tail = prev;
        }
        node.next = null;
        node.prev = null;
        return node.value;
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        ForwardIterator<K, V> iterator = new ForwardIterator<K, V>(head, tail);
        iterators.put(iterator, Boolean.FALSE);
        return iterator;
    }

    public int size() {
        return count;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        Iterator<Map.Entry<K, V>> iterator = iterator();
        while (iterator.hasNext()) {
            Map.Entry<K, V> entry = iterator.next();
            sb.append(entry.toString());
            if (iterator.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    public static abstract class RemovalCallback<K, V> {
        public abstract void onRemove(Node<K, V> removedNode);
    }

    /**
     * 节点
     */
    public static class Node<K, V> implements Map.Entry<K, V> {

        /**
         * Key and value are final and setValue always throws, so replacing a value takes remove
         * followed by put.
         */
        public final V value;
        public final K key;
        public Node<K, V> next;
        public Node<K, V> prev;

        public Node(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public V setValue(V o) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof LinkedMap.Node)) {
                return false;
            }
            @SuppressWarnings("unchecked")
            Node<K, V> that = (Node<K, V>) o;
            if (!this.key.equals(that.key) || !this.value.equals(that.value)) {
                return false;
            }
            return true;
        }

        @Override
        public K getKey() {
            return key;
        }

        @Override
        public V getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return key.hashCode() ^ value.hashCode();
        }

        @Override
        public String toString() {
            return key + "=" + value;
        }
    }

    /**
     * Walks from a start node to an inclusive end node; subclasses choose the direction, with
     * stepNext moving away from the start and stepPrev moving back toward it.
     */
    public static abstract class LinkedIterator<K, V> extends RemovalCallback<K, V>
            implements Iterator<Map.Entry<K, V>> {
        public Node<K, V> end;
        public Node<K, V> cursor;

        public LinkedIterator(Node<K, V> start, Node<K, V> end) {
            this.end = end;
            this.cursor = start;
        }

        public abstract Node<K, V> stepPrev(Node<K, V> node);

        public abstract Node<K, V> stepNext(Node<K, V> node);

        /**
         * When the removed node is both cursor and end, iteration is over and both become null. If
         * only end is removed, end retreats one step toward the start; if cursor is removed, it
         * advances. Example: forward over A, B, C with cursor at B; removing B moves cursor to C
         * before B's links are cleared.
         */
        @Override
        public void onRemove(Node<K, V> removedNode) {
            if (end == removedNode && removedNode == cursor) {
                end = cursor = null;
            }
            if (end == removedNode) {
                end = stepPrev(end);
            }
            if (cursor == removedNode) {
                cursor = nextNode();
            }
        }

        @Override
        public Map.Entry<K, V> next() {
            Node<K, V> next = cursor;
            cursor = nextNode();
            return next;
        }

        /**
         * Returns null once cursor has reached end. Because end is inclusive, next still returns
         * the end node before hasNext turns false.
         */
        public final Node<K, V> nextNode() {
            if (cursor == end || end == null) {
                return null;
            }
            return stepNext(cursor);
        }

        @Override
        public boolean hasNext() {
            return cursor != null;
        }
    }

    public static class ForwardIterator<K, V> extends LinkedIterator<K, V> {
        public ForwardIterator(Node<K, V> start, Node<K, V> end) {
            super(start, end);
        }

        @Override
        public Node<K, V> stepPrev(Node<K, V> node) {
            return node.prev;
        }

        @Override
        public Node<K, V> stepNext(Node<K, V> node) {
            return node.next;
        }
    }

    /**
     * Mirrors ForwardIterator: stepping forward follows prev and stepping back follows next, so
     * onRemove shifts end toward the tail.
     */
    public static class ReverseIterator<K, V> extends LinkedIterator<K, V> {
        public ReverseIterator(Node<K, V> start, Node<K, V> end) {
            super(start, end);
        }

        @Override
        public Node<K, V> stepPrev(Node<K, V> node) {
            return node.next;
        }

        @Override
        public Node<K, V> stepNext(Node<K, V> node) {
            return node.prev;
        }
    }

    /**
     * Has no fixed end and reads head and the next links at call time, so nodes appended during
     * iteration are still visited.
     */
    public class NodeIterator extends RemovalCallback<K, V> implements Iterator<Map.Entry<K, V>> {
        public Node<K, V> current;
        // 为 true 时尚未开始遍历，下一次 next() 返回头节点
        public boolean beforeHead = true;

        @Override
        public void onRemove(Node<K, V> removedNode) {
            // Moves current back to its still-linked predecessor, so the following next reaches
            // the node that came after the removed one. With no predecessor, beforeHead is set and
            // next restarts from the new head.
            if (removedNode == current) {
                beforeHead = (current = current.prev) == null;
            }
        }

        @Override
        public boolean hasNext() {
            if (beforeHead) {
                return head != null;
            }
            return current != null && current.next != null;
        }

        @Override
        public Map.Entry<K, V> next() {
            if (beforeHead) {
                beforeHead = false;
                current = head;
            } else {
                current = current != null ? current.next : null;
            }
            return current;
        }
    }
}
