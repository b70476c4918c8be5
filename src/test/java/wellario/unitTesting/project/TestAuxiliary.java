/*
 * Checks Auxiliary.join on zero, one and three strings: the separator goes only between items, so
 * an empty array gives an empty string.
 */
package wellario.unitTesting.project;

import org.junit.Assert;
import org.junit.Test;

import wellario.project.Auxiliary;

public class TestAuxiliary {
	@Test
	public void joinTest() {
		Assert.assertEquals("", Auxiliary.join(new String[] {}, ", "));
		Assert.assertEquals("a", Auxiliary.join(new String[] { "a" }, ", "));
		Assert.assertEquals("a, b, c", Auxiliary.join(new String[] { "a", "b", "c" }, ", "));
	}
}
