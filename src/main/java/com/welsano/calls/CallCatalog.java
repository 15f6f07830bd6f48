/*
 * Builds a fixed catalog of calls when the class loads. Each call has a numeric-string id, a
 * display name and an icon resource id. The static block registers each entry through createCall
 * and addCall, which keep an ordered list and an id-keyed map in step.
 */
package com.welsano.calls;

import com.welsano.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CallCatalog {

    public static class Call {

        public final String id;
        public final String name;
        /**
         * Not final, unlike id and name, so it can be reassigned after construction.
         */
        public int iconResId;

        public Call(String id, String name, int iconResId) {
            this.id = id;
            this.name = name;
            this.iconResId = iconResId;
        }

        /**
         * Returns only the name, so string conversion shows the display name.
         */
        @Override
        public String toString() {
            return name;
        }
    }

    public static final List<Call> calls = new ArrayList<>();
    /**
     * Indexes the same Call objects as calls, keyed by their string id.
     */
    public static final Map<String, Call> callsById = new HashMap<String, Call>();


    static {
        // Registration order here sets list order. Ids 0 through 16 give 17 entries.
        addCall(createCall(0, "Campainha", R.drawable.a1));
        addCall(createCall(1, "Campainha original", R.drawable.a2));
        addCall(createCall(2, "Chamado fêmea", R.drawable.a3));
        addCall(createCall(3, "Roller", R.drawable.a4));
        addCall(createCall(4, "Salsa", R.drawable.a5));
        addCall(createCall(5, "Timbrado", R.drawable.a6));
        addCall(createCall(6, "Basto", R.drawable.a7));
        addCall(createCall(7, "Carretilha", R.drawable.a8));
        addCall(createCall(8, "Criollo basto", R.drawable.a9));
        addCall(createCall(9, "Criollo basto II", R.drawable.a10));
        addCall(createCall(10, "Piado fêmea", R.drawable.a11));
        addCall(createCall(11, "Estalo", R.drawable.a12));
        addCall(createCall(12, "Estalo paulista", R.drawable.a13));
        addCall(createCall(13, "Retinido", R.drawable.a14));
        addCall(createCall(14, "Retinido II", R.drawable.a15));
        addCall(createCall(15, "Retinido argentino", R.drawable.a16));
        addCall(createCall(16, "Canário do Mato", R.drawable.a17));
    }

    private static Call createCall(int id, String name, int iconResId) {
        // Turns the int into the map key, for example 16 becomes "16".
        return new Call(String.valueOf(id), name, iconResId);
    }

    private static void addCall(Call call) {
        calls.add(call);
        // A duplicate id would replace the earlier map entry while the list kept both.
        callsById.put(call.id, call);
    }
}
