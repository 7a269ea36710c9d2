package com.ibm.apc.algorithms;

import com.ibm.wsmm.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * A linear program over non-negative variables x: an objective c, inequality constraints
 * a.x <= b (or >= b), and equality constraints a.x = b, solved with the simplex method
 * (Bland's rule, with a first phase when the origin is not feasible).
 */
public class Simplex {

    private final int nVars;

    private final Logger logger;

    private double[] objective;

    /** Rows a.x <= b, each holding a then b. */
    private final List<double[]> rows;

    /**
     * @param nVars number of variables
     * @param nEqualities number of equality constraints expected
     * @param nInequalities number of inequality constraints expected
     */
    public Simplex(int nVars, int nEqualities, int nInequalities, Logger logger) {
        this.nVars = nVars;
        this.logger = logger;
        objective = new double[nVars];
        // Only a capacity hint: each equality becomes two rows.
        rows = new ArrayList<double[]>(2 * nEqualities + nInequalities);
    }

    public void addObjectiveFunction(double[] c) {
        objective = c.clone();
    }

    /** sense 1 (or any positive value): a.x <= b; otherwise a.x >= b. */
    public void addInequalityConstraint(float[] a, float b, int sense) {
        // A >= row is stored negated, as -a.x <= -b.
        addRow(a, b, sense > 0 ? 1 : -1);
    }

    public void addEqualityConstraint(float[] a, float b) {
        // a.x = b is kept as a.x <= b together with -a.x <= -b.
        addRow(a, b, 1);
        addRow(a, b, -1);
    }

    private void addRow(float[] a, float b, int sign) {
        double[] r = new double[nVars + 1];
        for (int j = 0; j < nVars; j++) r[j] = sign * a[j];
        r[nVars] = sign * b;
        rows.add(r);
    }

    /**
     * Solves the program, minimizing the objective when minimize is true and maximizing it
     * otherwise. Returns x, or null when no x meets the constraints. A variable that can grow
     * without bound to improve the objective comes back as positive infinity.
     */
    public float[] getMaxSolution(boolean minimize) {
        int m = rows.size(), n = nVars;
        // Tableau columns: x (n), slacks (m), auxiliary x0, right-hand side.
        int x0 = n + m, rhs = n + m + 1;
        double[][] t = new double[m + 1][n + m + 2];
        int[] basis = new int[m];
        int minRow = -1;
        for (int i = 0; i < m; i++) {
            double[] r = rows.get(i);
            System.arraycopy(r, 0, t[i], 0, n);
            t[i][n + i] = 1;
            t[i][x0] = -1;
            t[i][rhs] = r[n];
            basis[i] = n + i;
            // The most negative right-hand side is picked; if none is negative the origin is
            // feasible and phase one is skipped.
            if (r[n] < 0 && (minRow < 0 || r[n] < t[minRow][rhs])) minRow = i;
        }
        if (minRow >= 0) {
            // Phase one: minimize x0, starting from the pivot that makes the slacks feasible.
            t[m][x0] = 1;
            // Entering x0 on that row makes every right-hand side non-negative.
            pivot(t, basis, minRow, x0);
            run(t, basis, x0);
            // The objective row's right-hand side holds minus x0, so a negative value means no x
            // fits all rows.
            if (t[m][rhs] < -1e-9) {
                return null;
            }
            for (int i = 0; i < m; i++) {
                // x0 left basic at zero is pivoted out on any nonzero x or slack entry so it can
                // be dropped.
                if (basis[i] == x0) {
                    for (int j = 0; j < x0; j++) {
                        if (Math.abs(t[i][j]) > 1e-9) { pivot(t, basis, i, j); break; }
                    }
                }
            }
        }
        // Phase two, with x0 held at zero.
        for (int i = 0; i <= m; i++) t[i][x0] = 0;
        java.util.Arrays.fill(t[m], 0);
        // Maximizing is done by minimizing the negated objective.
        for (int j = 0; j < n; j++) t[m][j] = minimize ? objective[j] : -objective[j];
        for (int i = 0; i < m; i++) {
            // Basic columns are cleared from the objective row so its entries are reduced costs.
            double f = t[m][basis[i]];
            if (f != 0) for (int j = 0; j <= rhs; j++) t[m][j] -= f * t[i][j];
        }
        // Passing x0 as the limit keeps x0 and the right-hand side from ever entering.
        int unbounded = run(t, basis, x0);
        float[] x = new float[n];
        // Variables not in the basis stay zero.
        for (int i = 0; i < m; i++) if (basis[i] < n) x[basis[i]] = (float) t[i][rhs];
        // Only an unbounded x variable is marked; an unbounded slack leaves x as the last tableau
        // gives it.
        if (unbounded >= 0 && unbounded < n) x[unbounded] = Float.POSITIVE_INFINITY;
        if (logger.isDebugEnabled()) logger.debug("Simplex solution " + java.util.Arrays.toString(x));
        return x;
    }

    /**
     * Pivots until no column with a negative reduced cost is left; columns from limit on are not
     * entered. Returns -1 when optimal, or the entering column that can grow without bound.
     */
    private static int run(double[][] t, int[] basis, int limit) {
        int m = basis.length, rhs = t[0].length - 1;
        while (true) {
            int e = -1;
            // Bland's rule: the lowest-index column with negative reduced cost enters.
            for (int j = 0; j < limit && e < 0; j++) {
                if (t[m][j] < -1e-9) e = j;
            }
            if (e < 0) return -1;
            int l = -1;
            for (int i = 0; i < m; i++) {
                // Ratio test; ratios within 1e-12 count as ties, broken by the lower basic index
                // so the method cannot cycle.
                if (t[i][e] > 1e-9 && (l < 0 || t[i][rhs] / t[i][e] < t[l][rhs] / t[l][e] - 1e-12
                        || Math.abs(t[i][rhs] / t[i][e] - t[l][rhs] / t[l][e]) <= 1e-12 && basis[i] < basis[l])) {
                    l = i;
                }
            }
            // No positive entry in the column, so it can grow without bound.
            if (l < 0) return e;
            pivot(t, basis, l, e);
        }
    }

    private static void pivot(double[][] t, int[] basis, int l, int e) {
        double p = t[l][e];
        // The pivot row is scaled first, so the elimination below uses the scaled row, the
        // objective row included.
        for (int j = 0; j < t[l].length; j++) t[l][j] /= p;
        for (int i = 0; i < t.length; i++) {
            double f = t[i][e];
            if (i != l && f != 0) for (int j = 0; j < t[i].length; j++) t[i][j] -= f * t[l][j];
        }
        basis[l] = e;
    }
}
