// Stand-in for the framework that the provider plugs into: a small working
// replacement with only the members the project calls.
package core.framework.element.encoding;

public interface ElementEncoder {}
