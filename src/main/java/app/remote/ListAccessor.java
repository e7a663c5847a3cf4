/*
 * Reads entries of a list payload by casting the ListProvider to the JSON ListState and looking up
 * entries in array.d. Each getter wraps the lookup in a try block, so any RuntimeException during
 * it, such as an index with no entry, yields a default of 0 or null instead of propagating. A null
 * delegate throws NullPointerException first.
 */
package app.remote;

import app.remote.protocol.ListProvider;
import app.remote.protocol.Payload;
import app.remote.protocol.json.ProviderImpl;

public class ListAccessor {
  public final ListProvider delegate;

  public ListAccessor(ListProvider delegate) {
    this.delegate = delegate;
  }

  public int getCount(int id) {
    // The cast throws ClassCastException if the delegate is some other ListProvider
    // implementation.
    ProviderImpl.ListState listState = (ProviderImpl.ListState) this.delegate;
    if (listState == null) {
      throw new NullPointerException();
    }
    int value = 0;
    try {
      value = listState.array.d.get(id).a();
    } catch (RuntimeException e) {
      // failures fall back to the default value
    }
    return value;
  }

  public Payload getItem(int index) {
    ProviderImpl.ListState listState = (ProviderImpl.ListState) this.delegate;
    ProviderImpl.PayloadImpl item = null;
    if (listState == null) {
      throw new NullPointerException();
    }
    try {
      // The list's Gson is passed in with the entry to build the item.
      item = new ProviderImpl.PayloadImpl(listState.gson, listState.array.d.get(index));
    } catch (RuntimeException e) {
      // failures fall back to null
    }
    return item;
  }

  public String getItemName(int id) {
    ProviderImpl.ListState listState = (ProviderImpl.ListState) this.delegate;
    String name = null;
    if (listState == null) {
      throw new NullPointerException();
    }
    try {
      name = listState.array.d.get(id).d();
    } catch (RuntimeException e) {
      // failures fall back to null
    }
    return name;
  }
}
