/*
 * Holds four lists of tree nodes, one per filter, where each node carries a named entry and a
 * nested wrapper of the same type, so the trees reach any depth. The node classes are inner, not
 * static: a row is created from a wrapper instance and an entry from a row instance, and each
 * keeps a reference to the instance that created it.
 */
package uk.co.quasarix.java.ea.web.resource.json;

import java.util.List;

/**
 * The trees of the reasons for not achieving good filters: pressure, SWMI, activity and category.
 */
public class ReasonsForNotAchievingGoodFiltersWrapper {

    private List<RNAGHierarchyRow> pressure;
    private List<RNAGHierarchyRow> swmi;
    private List<RNAGHierarchyRow> activity;
    private List<RNAGHierarchyRow> category;

    public List<RNAGHierarchyRow> getPressure() {
        return pressure;
    }

    public void setPressure(List<RNAGHierarchyRow> pressure) {
        this.pressure = pressure;
    }

    public List<RNAGHierarchyRow> getSwmi() {
        return swmi;
    }

    public void setSwmi(List<RNAGHierarchyRow> swmi) {
        this.swmi = swmi;
    }

    public List<RNAGHierarchyRow> getActivity() {
        return activity;
    }

    public void setActivity(List<RNAGHierarchyRow> activity) {
        this.activity = activity;
    }

    public List<RNAGHierarchyRow> getCategory() {
        return category;
    }

    public void setCategory(List<RNAGHierarchyRow> category) {
        this.category = category;
    }

    /**
     * A node of a tree, with the tree of its children; sorted by name.
     */
    public class RNAGHierarchyRow implements Comparable<RNAGHierarchyRow> {

        private Table parent_table;
        /**
         * child_table reuses the outer wrapper type, so a node's children are again split into the
         * four lists.
         */
        private ReasonsForNotAchievingGoodFiltersWrapper child_table;

        public Table getParent_table() {
            return parent_table;
        }

        public void setParent_table(Table parent_table) {
            this.parent_table = parent_table;
        }

        public ReasonsForNotAchievingGoodFiltersWrapper getChild_table() {
            return child_table;
        }

        public void setChild_table(ReasonsForNotAchievingGoodFiltersWrapper child_table) {
            this.child_table = child_table;
        }

        @Override
        public int compareTo(RNAGHierarchyRow other) {
            // Sorts by name with String.compareTo, case-sensitive by character code, so "Zinc"
            // comes before "ammonia"; both rows need a parent_table with a non-null name, or this
            // throws NullPointerException.
            return parent_table.getName().compareTo(other.parent_table.getName());
        }

        /**
         * The node itself.
         */
        public class Table {

            private String id;
            private String name;

            /**
             * The id and name are fixed here, with no setters.
             */
            public Table(String id, String name) {
                this.id = id;
                this.name = name;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
