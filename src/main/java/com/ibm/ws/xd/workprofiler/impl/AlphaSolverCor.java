package com.ibm.ws.xd.workprofiler.impl;

import com.ibm.ws.xd.workprofiler.controller.Config;
import com.ibm.ws.xd.workprofiler.store.Store;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Weighted least squares fit of cpuPower = background + sum(alpha * throughput) over the samples,
 * older samples weighing less (half per half-life). The background term is fitted only when the
 * configuration uses overhead. Sums are kept, not samples: row and column 0 belong to the
 * constant 1, the others to the METGs in order of first appearance. Pairs of METGs whose
 * throughputs correlate above the threshold are reported and solved as one, since their alphas
 * cannot be told apart.
 */
public class AlphaSolverCor implements Solver {
    static final float CORRELATION_THRESHOLD = 0.95f;

    private final String fName;
    private final long fHalflife;
    private final boolean fBackground;
    private final List<String> fMetgs = new ArrayList<String>();
    private double[][] fXX = new double[1][1];
    private double[] fXY = new double[1];
    private double fYY;
    private int fSamples;
    private long fTime;
    private final Map<String, Alpha> fRestored = new HashMap<String, Alpha>();

    public AlphaSolverCor(String debugName, String name, Config config) {
        fName = name;
        fHalflife = config.getHalflife();
        fBackground = config.isUseOverhead();
    }

    public String getName() {
        return fName;
    }

    public synchronized void addSample(Map<String, Double> throughputs, double cpuPower, long time) {
        for (String metg : throughputs.keySet()) {
            if (!fMetgs.contains(metg)) {
                fMetgs.add(metg);
                // The extra column is the constant, column 0.
                int n = fMetgs.size() + 1;
                double[][] xx = new double[n][n];
                // The old sums go to the top-left corner. The new row and column start at 0, as
                // the METG was absent from earlier samples.
                for (int i = 0; i < n - 1; i++) System.arraycopy(fXX[i], 0, xx[i], 0, n - 1);
                fXX = xx;
                double[] xy = new double[n];
                System.arraycopy(fXY, 0, xy, 0, n - 1);
                fXY = xy;
            }
        }
        // Before adding a sample, the sums decay by half per half-life since the latest sample.
        // For example, with a half-life of 600000 and a gap of 1200000, they are scaled by 0.25. A
        // sample no later than the latest is added undecayed, and a half-life of 0 or less keeps
        // full weights.
        if (fSamples > 0 && fHalflife > 0 && time > fTime) {
            double decay = Math.pow(0.5, (double) (time - fTime) / fHalflife);
            for (double[] row : fXX) for (int j = 0; j < row.length; j++) row[j] *= decay;
            for (int i = 0; i < fXY.length; i++) fXY[i] *= decay;
            fYY *= decay;
        }
        double[] x = new double[fXY.length];
        x[0] = 1;
        for (int i = 1; i < x.length; i++) {
            Double t = throughputs.get(fMetgs.get(i - 1));
            // A known METG absent from this sample counts as zero throughput.
            x[i] = t == null ? 0 : t;
        }
        for (int i = 0; i < x.length; i++) {
            for (int j = 0; j < x.length; j++) fXX[i][j] += x[i] * x[j];
            fXY[i] += x[i] * cpuPower;
        }
        fYY += cpuPower * cpuPower;
        fSamples++;
        // Keeping the latest time means an out-of-order sample does not move the decay origin
        // back.
        fTime = Math.max(fTime, time);
    }

    /**
     * The restored alphas, replaced by solved ones once there are as many samples as unknowns.
     * The METGs of a correlated set share one unknown (their columns summed), the demand per
     * request of their combined traffic, which each of them reports.
     */
    public synchronized Map<String, Alpha> getAlphas() {
        Map<String, Alpha> result = new HashMap<String, Alpha>(fRestored);
        // Without the background term, column 0 is left out and the fit goes through the origin.
        int first = fBackground ? 0 : 1;
        int n = fXY.length;
        int[] set = new int[n]; // the lowest column of each column's correlated set
        for (int i = 0; i < n; i++) set[i] = i;
        // Column 0, the constant, is never merged into a set.
        for (int i = 1; i < n; i++) {
            for (int j = i + 1; j < n; j++) {
                int lo = Math.min(set[i], set[j]), hi = Math.max(set[i], set[j]);
                // Merges the higher set into the lower, so every column ends up naming its set's
                // lowest column.
                if (correlated(i, j)) for (int m = 0; m < n; m++) if (set[m] == hi) set[m] = lo;
            }
        }
        int[] row = new int[n]; // the unknown of each column
        int k = 0;
        // For example, without background and with columns 1 and 3 correlated, columns 1, 2 and 3
        // get unknowns 0, 1 and 0, and k is 2.
        for (int i = first; i < n; i++) row[i] = set[i] == i ? k++ : row[set[i]];
        // With no unknowns, or fewer samples than unknowns, only the restored alphas are returned.
        if (k == 0 || fSamples < k) return result;
        double[][] a = new double[k][k + 1];
        double trace = 0;
        for (int i = first; i < n; i++) {
            // Summing the rows and columns of a set's members turns them into one unknown over
            // their combined throughput.
            for (int j = first; j < n; j++) a[row[i]][row[j]] += fXX[i][j];
            a[row[i]][k] += fXY[i];
        }
        for (int i = 0; i < k; i++) trace += a[i][i];
        // All-zero sums leave nothing to solve, so only the restored alphas are returned.
        if (trace == 0) return result;
        // a tiny ridge keeps the system solvable when throughputs are collinear
        for (int i = 0; i < k; i++) a[i][i] += 1e-9 * trace / k;
        double[] coef = gauss(a);
        // sse = yy - 2 c.xy + c.XX.c, the weighted residual sum of squares, computed from the kept
        // sums alone.
        double sse = fYY;
        for (int i = first; i < n; i++) {
            sse -= 2 * coef[row[i]] * fXY[i];
            for (int j = first; j < n; j++) sse += coef[row[i]] * coef[row[j]] * fXX[i][j];
        }
        // The sum of the sample weights.
        double weight = fXX[0][0];
        // Total weighted squares of power about its weighted mean.
        double sst = fYY - fXY[0] * fXY[0] / weight;
        // For example, sse 2 and sst 10 give a goodness of 0.8. A worse fit is clipped to 0, and
        // power with no spread gives 0.
        double goodness = sst > 0 ? Math.max(0, 1 - sse / sst) : 0;
        for (int i = 1; i < n; i++) {
            // The recorded throughput is the METG's weighted mean throughput.
            Alpha alpha = new Alpha(fMetgs.get(i - 1), fXX[0][i] / weight);
            // Negative coefficients are reported as 0. All alphas of one solve share the same
            // goodness and time.
            alpha.setAlphaWithGoodness(Math.max(0, coef[row[i]]), goodness, fTime, Alpha.SOLVED);
            result.put(alpha.getMetg(), alpha);
        }
        return result;
    }

    /** Solves the augmented k x (k+1) system in place by elimination with partial pivoting. */
    private static double[] gauss(double[][] a) {
        int k = a.length;
        for (int c = 0; c < k; c++) {
            int p = c;
            // The row with the largest magnitude in this column becomes the pivot.
            for (int r = c + 1; r < k; r++) if (Math.abs(a[r][c]) > Math.abs(a[p][c])) p = r;
            double[] t = a[c]; a[c] = a[p]; a[p] = t;
            for (int r = c + 1; r < k; r++) {
                double f = a[r][c] / a[c][c];
                for (int j = c; j <= k; j++) a[r][j] -= f * a[c][j];
            }
        }
        double[] x = new double[k];
        // Back substitution from the last row up.
        for (int r = k - 1; r >= 0; r--) {
            double s = a[r][k];
            for (int j = r + 1; j < k; j++) s -= a[r][j] * x[j];
            x[r] = s / a[r][r];
        }
        return x;
    }

    public float getCorrelationThreshold() {
        return CORRELATION_THRESHOLD;
    }

    /**
     * Only pairs are listed, even when three METGs correlate with one another; getAlphas chains
     * such pairs into one set.
     */
    public synchronized List<Set<String>> getCorrelatedSets() {
        List<Set<String>> sets = new ArrayList<Set<String>>();
        for (int i = 1; i < fXY.length; i++) {
            for (int j = i + 1; j < fXY.length; j++) {
                if (correlated(i, j)) {
                    Set<String> pair = new HashSet<String>();
                    pair.add(fMetgs.get(i - 1));
                    pair.add(fMetgs.get(j - 1));
                    sets.add(pair);
                }
            }
        }
        return sets;
    }

    /**
     * Whether the throughputs of columns i and j correlate above the threshold: around their
     * means when the background is fitted, around 0 when the fit goes through the origin.
     */
    private boolean correlated(int i, int j) {
        // w is the sum of weights. m subtracts the product of the means only when an intercept
        // (background) is fitted.
        double w = fXX[0][0], m = fBackground ? 1 / (w * w) : 0;
        double cov = fXX[i][j] / w - fXX[0][i] * fXX[0][j] * m;
        double vi = fXX[i][i] / w - fXX[0][i] * fXX[0][i] * m;
        double vj = fXX[j][j] / w - fXX[0][j] * fXX[0][j] * m;
        // A column with zero variance never counts as correlated.
        return vi > 0 && vj > 0 && cov / Math.sqrt(vi * vj) > CORRELATION_THRESHOLD;
    }

    public void checkpoint(Store store) {
        store.save(this);
    }

    public synchronized void restore(Collection<Alpha> alphas) {
        // A later restore of the same METG replaces the earlier one.
        for (Alpha alpha : alphas) fRestored.put(alpha.getMetg(), alpha);
    }

    /**
     * Restored alphas are kept, so getAlphas falls back to them after a reset.
     */
    public synchronized void reset() {
        fMetgs.clear();
        fXX = new double[1][1];
        fXY = new double[1];
        fYY = 0;
        fSamples = 0;
        fTime = 0;
    }
}
