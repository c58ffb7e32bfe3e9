// Stand-in for measurement's obfuscated c_2: the script runtime's array value, elements by index (gaps allowed).
package com.google.android.gms.internal.measurement;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import app.measurement.Event;
import app.measurement.ProtobufListIterator;

public final class c_2 implements Event, Iterable<Event> {
    public final TreeMap<Integer, Event> elements = new TreeMap<>();

    public int zzc() {
        return elements.isEmpty() ? 0 : elements.lastKey() + 1;
    }

    public Event zze(int index) {
        Event value = elements.get(index);
        return value == null ? UNDEFINED : value;
    }

    public void zzq(int index, Event value) {
        if (index < 0) {
            throw new IllegalArgumentException("Out of bounds index: " + index);
        }
        if (value == null) {
            elements.remove(index);
        } else {
            elements.put(index, value);
        }
    }

    @Override
    public Iterator<Event> iterator() {
        return new ProtobufListIterator(this);
    }

    @Override
    public Event zzd() {
        c_2 copy = new c_2();
        for (Map.Entry<Integer, Event> entry : elements.entrySet()) {
            copy.elements.put(entry.getKey(), entry.getValue().zzd());
        }
        return copy;
    }

    @Override
    public String zzi() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < zzc(); i++) {
            if (i > 0) {
                text.append(',');
            }
            Event value = elements.get(i);
            if (value != null) {
                text.append(value.zzi());
            }
        }
        return text.toString();
    }
}
