/*
 * Holds an id, an index, an optional label and a list of strings, usually made through Builder.
 * build copies the builder's list, and getItems returns another copy, so later edits to the
 * builder or to a returned list do not reach the stored list.
 */
package unnamed;

import androidx.annotation.RecentlyNonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Nullable;

public class ParsedHeader {
    /**
     * A fixed-size list: calling add or remove on it throws UnsupportedOperationException.
     */
    @RecentlyNonNull
    public static final List<String> EMPTY_LIST =
            Arrays.asList("", "", "", "");
    public final int id, index;
    @Nullable public final String label;
    public final List<String> items;

    @RecentlyNonNull
    public List<String> getItems() {
        return new ArrayList<>(this.items);
    }

    public ParsedHeader(int id, int index, @Nullable String label, List<String> items, ConstructorTag unused) {
        this.id = id;
        this.index = index;
        this.label = label;
        this.items = items;
    }

    @RecentlyNonNull
    public String getLabel() {
        // A null label comes back as an empty string, so this getter never returns null.
        return label != null ? label : "";
    }

    public int getId() {
        return this.id;
    }

    public int getIndex() {
        return this.index;
    }

    public static class Builder {
        /**
         * -1 marks id and index as unset; build passes them through without checking.
         */
        public int id = -1;
        public int index = -1;
        @Nullable public String label = null;

        public final List<String> items = new ArrayList<>();

        @RecentlyNonNull
        public ParsedHeader build() {
            return new ParsedHeader(this.id,  this.index, this.label, new ArrayList<>(this.items), null);
        }

        @RecentlyNonNull
        public Builder setItems(@Nullable List<String> items) {
            // Clearing first makes setItems replace the list rather than append to it; a null
            // argument leaves the list empty.
            this.items.clear();
            if(items!=null) {
                this.items.addAll(items);
            }
            return this;
        }
    }
}
