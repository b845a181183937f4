package unnamed;

import androidx.gridlayout.widget.GridLayout;

import java.util.Arrays;

public class AxisArcSorter {
    public final GridLayout.j axis;
    public final GridLayout.h[] arcs;
    public GridLayout.h[] sortedArcs;
    public int sortIndex;
    public GridLayout.h[][] arcsByVertex;
    public int[] visitState;

    /**
     * Create a sorter to sort the arcs in a GridLayout
     * @param axis the horizontal or vertical axis of the GridLayout
     * @param arcs the list of arcs to sort for taking constraints into account.
     */
    public AxisArcSorter(GridLayout.j axis, GridLayout.h[] arcs) {
        this.axis = axis;
        this.arcs = arcs;
        sortedArcs = new GridLayout.h[arcs.length];
        // Filled from the end, so arcs come out in reverse post-order, targets after sources.
        sortIndex = sortedArcs.length - 1;
        // One vertex for each value from 0 through axis.a().
        int lines = axis.a() + 1;
        arcsByVertex = new GridLayout.h[lines][];
        int[] sizes = new int[lines];

        // Two passes: count arcs per start vertex, then fill. Each row is sized exactly.
        for (GridLayout.h value : arcs) {
            ++sizes[value.a_3.a];
        }

        for (int i = 0; i < sizes.length; ++i) {
            arcsByVertex[i] = new GridLayout.h[sizes[i]];
        }

        Arrays.fill(sizes, 0);

        // Construct output
        for (GridLayout.h value : arcs) {
            int index = value.a_3.a;
            arcsByVertex[index][sizes[index]++] = value;
        }

        visitState = new int[this.axis.a() + 1];
    }

    /**
     * Recursively depth first visit to each vertex.
     */
    public void visit(int i) {
        // States are 0 unvisited, 1 in progress and 2 done. A vertex reached again while in
        // progress is skipped, so cycles end silently.
        if (visitState[i] == 0) {
            visitState[i] = 1;
            for (GridLayout.h arc : arcsByVertex[i]) {
                visit(arc.a_3.b);
                // Each arc is stored after its target's subtree, so it lands before every arc
                // reached from that target.
                sortedArcs[sortIndex--] = arc;
            }
            visitState[i] = 2;
        }
    }
}
