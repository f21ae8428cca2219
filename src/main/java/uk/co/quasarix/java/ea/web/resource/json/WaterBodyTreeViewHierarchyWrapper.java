/*
 * Holds a list of classification element nodes and a list of status strings; each node carries an
 * element and a nested wrapper of the same type, so the tree reaches any depth. Both node classes
 * are inner, not static, so a row is created from a wrapper instance and an element from a row
 * instance.
 */
package uk.co.quasarix.java.ea.web.resource.json;

import java.util.List;

/**
 * The tree of classification elements, with the list of statuses.
 */
public class WaterBodyTreeViewHierarchyWrapper {

    private List<WaterBodyTreeViewHierarchyRow> data;
    private List<String> status;

    public List<WaterBodyTreeViewHierarchyRow> getData() {
        return data;
    }

    public void setData(List<WaterBodyTreeViewHierarchyRow> data) {
        this.data = data;
    }

    public List<String> getStatus() {
        return status;
    }

    public void setStatus(List<String> status) {
        this.status = status;
    }

    /**
     * A classification element, with the tree of its children; sorted by label.
     */
    public class WaterBodyTreeViewHierarchyRow implements Comparable<WaterBodyTreeViewHierarchyRow> {

        private Table table;
        /**
         * child_table nests a whole wrapper, so each level of children has its own status list as
         * well as its rows.
         */
        private WaterBodyTreeViewHierarchyWrapper child_table;

        public Table getTable() {
            return table;
        }

        public void setTable(Table table) {
            this.table = table;
        }

        public WaterBodyTreeViewHierarchyWrapper getChild_table() {
            return child_table;
        }

        public void setChild_table(WaterBodyTreeViewHierarchyWrapper child_table) {
            this.child_table = child_table;
        }

        @Override
        public int compareTo(WaterBodyTreeViewHierarchyRow other) {
            // Sorts by label, case-sensitive by character code; both rows need a table with a
            // non-null label, or this throws NullPointerException. The order field plays no part
            // here.
            return table.getLabel().compareTo(other.table.getLabel());
        }

        /**
         * The element itself.
         */
        public class Table {

            private String id;
            private String label;
            private String level;
            /**
             * order is held as text, so comparing it as a string would put "10" before "9".
             */
            private String order;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getOrder() {
                return order;
            }

            public void setOrder(String order) {
                this.order = order;
            }
        }
    }
}
