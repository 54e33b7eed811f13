/*
 * Keeps one line, candle or bar data set per key, so that repeated requests for the same series
 * return the same object. Each kind has its own map, and that map is only built when it is first
 * read through a Kotlin Lazy. The key is the id when one is given and the label otherwise. The
 * batch methods fetch or build one set per label, in array order. clearAll empties the entries of
 * every stored set but keeps the sets under their keys.
 */
package ir.dalrotor.utils.mpchartwrapper.view.datasets;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class DataSetManager {
  private final Lazy lineSets;
  private final Lazy candleSets;
  private final Lazy barSets;

  public DataSetManager() {
    // A map is only allocated when its getter first reads it, so a manager that never asks for
    // bars never builds the bar map.
    lineSets = LazyKt.lazy(() -> new HashMap<String, LineDataSetWrapper>());
    candleSets = LazyKt.lazy(() -> new HashMap<String, CandleDataSetWrapper>());
    barSets = LazyKt.lazy(() -> new HashMap<String, BarDataSetWrapper>());
  }

  // Default-argument bridge: bit 2 of the mask means the id was omitted.
  public static LineDataSetWrapper getOrCreateLineSet$default(DataSetManager manager,
      String label, String id, int mask, Object marker) {
    if ((mask & 2) != 0) {
      id = null;
    }

    return manager.getOrCreateLineSet(label, id);
  }

  public static CandleDataSetWrapper getOrCreateCandleSet$default(DataSetManager manager,
      String label, String id, int mask, Object marker) {
    if ((mask & 2) != 0) {
      id = null;
    }

    return manager.getOrCreateCandleSet(label, id);
  }

  public static BarDataSetWrapper getOrCreateBarSet$default(DataSetManager manager, String label,
      String id, int mask, Object marker) {
    if ((mask & 2) != 0) {
      id = null;
    }

    return manager.getOrCreateBarSet(label, id);
  }

  public final LineDataSetWrapper getOrCreateLineSet(String label, String id) {
    // An explicit id lets two sets share a label. For example, getOrCreateLineSet("Price", null)
    // called twice returns one object, while ids "a" and "b" give two separate sets that are both
    // labeled Price.
    String key = id != null ? id : label;
    LineDataSetWrapper existing = (LineDataSetWrapper) getLineSets().get(key);
    LineDataSetWrapper dataSet = existing;
    if (existing == null) {
      // A new set starts empty and keeps the given label even when it is stored under an id.
      dataSet = new LineDataSetWrapper(new ArrayList<>(), label);
      getLineSets().put(key, dataSet);
    }

    return dataSet;
  }

  /**
   * Returns the live map, so changes a caller makes to it alter what getOrCreateLineSet finds
   * later.
   */
  public final HashMap<String, LineDataSetWrapper> getLineSets() {
    return (HashMap<String, LineDataSetWrapper>) lineSets.getValue();
  }

  public final List<LineDataSetWrapper> createLineSets(String[] labels) {
    List<LineDataSetWrapper> result = new ArrayList<>(labels.length);
    String[] labelArray = labels;
    int index = 0;
    int length = labels.length;

    // Duplicate labels map to the same key, so the result can hold the same set more than once; an
    // empty array gives an empty list.
    while (index < length) {
      String label = labelArray[index];
      ++index;
      // Mask 2 makes the bridge drop the id, so the label becomes the key.
      result.add(getOrCreateLineSet$default(this, label, null, 2, null));
    }

    return result;
  }

  public final CandleDataSetWrapper getOrCreateCandleSet(String label, String id) {
    String key = id != null ? id : label;
    CandleDataSetWrapper existing = (CandleDataSetWrapper) getCandleSets().get(key);
    CandleDataSetWrapper dataSet = existing;
    if (existing == null) {
      dataSet = new CandleDataSetWrapper(new ArrayList<>(), label);
      getCandleSets().put(key, dataSet);
    }

    return dataSet;
  }

  public final HashMap<String, CandleDataSetWrapper> getCandleSets() {
    return (HashMap<String, CandleDataSetWrapper>) candleSets.getValue();
  }

  public final BarDataSetWrapper getOrCreateBarSet(String label, String id) {
    String key = id != null ? id : label;
    BarDataSetWrapper existing = (BarDataSetWrapper) getBarSets().get(key);
    BarDataSetWrapper dataSet = existing;
    if (existing == null) {
      dataSet = new BarDataSetWrapper(new ArrayList<>(), label);
      getBarSets().put(key, dataSet);
    }

    return dataSet;
  }

  public final HashMap<String, BarDataSetWrapper> getBarSets() {
    return (HashMap<String, BarDataSetWrapper>) barSets.getValue();
  }

  public final List<BarDataSetWrapper> createBarSets(String[] labels) {
    List<BarDataSetWrapper> result = new ArrayList<>(labels.length);
    String[] labelArray = labels;
    int index = 0;
    int length = labels.length;

    while (index < length) {
      String label = labelArray[index];
      ++index;
      result.add(getOrCreateBarSet$default(this, label, null, 2, null));
    }

    return result;
  }

  public final void clearAll() {
    for (Map.Entry<String, LineDataSetWrapper> stringLineDataSetEntry : getLineSets().entrySet()) {
      // clear removes only the entries; the map keeps the set, so later getOrCreate calls return
      // that same, now empty, object.
      stringLineDataSetEntry.getValue().clear();
    }

    for (Map.Entry<String, CandleDataSetWrapper> stringCandleDataSetEntry : getCandleSets().entrySet()) {
      stringCandleDataSetEntry.getValue().clear();
    }

    for (Map.Entry<String, BarDataSetWrapper> stringBarDataSetEntry : getBarSets().entrySet()) {
      stringBarDataSetEntry.getValue().clear();
    }
  }

  }
