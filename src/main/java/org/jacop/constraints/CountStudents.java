package org.jacop.constraints;

import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

import org.jacop.core.IntDomain;
import org.jacop.core.IntVar;
import org.jacop.core.Store;

/**
 * A weighted count: counter equals the sum of the weights of the variables of list that take
 * value. A variable without a weight counts 0.
 */
public class CountStudents extends Constraint {
	static final AtomicInteger idNumber = new AtomicInteger(0);

	private final IntVar[] list;
	private final IntVar counter;
	private final int value;
	private final HashMap<IntVar, Integer> weights;

	public CountStudents(IntVar[] list, IntVar counter, int value, HashMap<IntVar, Integer> weights) {
		this.list = list.clone();
		this.counter = counter;
		this.value = value;
		this.weights = weights;
		numberId = idNumber.incrementAndGet();
		setScope(Stream.concat(Arrays.stream(list), Stream.of(counter)));
	}

	private int weight(IntVar var) {
		Integer weight = weights.get(var);
		return weight == null ? 0 : weight;
	}

	@Override
	public void consistency(Store store) {
		boolean pruned;
		do {
			// bound: the variables that took value; possible: those that still may
			int bound = 0, possible = 0;
			for (IntVar var : list) {
				if (var.singleton(value))
					bound += weight(var);
				else if (var.domain.contains(value))
					possible += weight(var);
			}
			counter.domain.in(store.level, counter, bound, bound + possible);

			// a variable whose weight would take the counter past its maximum cannot take value
			pruned = false;
			for (IntVar var : list) {
				if (!var.singleton() && var.domain.contains(value) && bound + weight(var) > counter.max()) {
					var.domain.inComplement(store.level, var, value);
					pruned = true;
				}
			}
		} while (pruned);
	}

	@Override
	public int getDefaultConsistencyPruningEvent() {
		return IntDomain.ANY;
	}
}
