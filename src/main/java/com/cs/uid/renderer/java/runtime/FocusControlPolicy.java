package com.cs.uid.renderer.java.runtime;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.ArrayList;

import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.SwingUtilities;

/**
 * Focus order of a UI: the components given by addComponent, in the order they were added, then
 * the other components of the cycle in the default (layout) order. Only the components the default
 * order accepts (focusable, showing, enabled) take part; an added container stands for those inside it.
 */
public class FocusControlPolicy extends FocusTraversalPolicy {

    ArrayList order = new ArrayList();
    LayoutFocusTraversalPolicy dflt = new LayoutFocusTraversalPolicy();

    public void addComponent(Component c) {
        order.add(c);
    }

    ArrayList cycle(Container root) {
        // the default order wraps around at the end of the cycle, so stop at the first repeat
        ArrayList rest = new ArrayList();
        for (Component c = dflt.getFirstComponent(root); c != null && !rest.contains(c); c = dflt.getComponentAfter(root, c))
            rest.add(c);
        // each added component brings itself, or what it contains, from the default cycle
        ArrayList l = new ArrayList();
        for (int i = 0; i < order.size(); i++)
            for (int j = 0; j < rest.size(); j++)
                if (!l.contains(rest.get(j)) && SwingUtilities.isDescendingFrom((Component) rest.get(j), (Component) order.get(i)))
                    l.add(rest.get(j));
        rest.removeAll(l);
        l.addAll(rest);
        return l;
    }

    Component step(Container root, Component c, int d) {
        ArrayList l = cycle(root);
        if (l.isEmpty())
            return null;
        int i = l.indexOf(c);
        if (i < 0)
            return d > 0 ? (Component) l.get(0) : (Component) l.get(l.size() - 1);
        return (Component) l.get((i + d + l.size()) % l.size());
    }

    public Component getComponentAfter(Container root, Component c) {
        return step(root, c, 1);
    }

    public Component getComponentBefore(Container root, Component c) {
        return step(root, c, -1);
    }

    public Component getFirstComponent(Container root) {
        return step(root, null, 1);
    }

    public Component getLastComponent(Container root) {
        return step(root, null, -1);
    }

    public Component getDefaultComponent(Container root) {
        return getFirstComponent(root);
    }
}
