// Stand-in for androidx.databinding's BaseObservable (the data-binding runtime, not served by a
// registry): the value objects extend it; nothing here calls its members.
package androidx.databinding;

public class BaseObservable {
}
