/*
 * Supplies elements through a shared factory instance. create returns a clone of the template
 * stored by setElement, which copies its label and clones its inner section and payload, or
 * returns a new empty Element when no template is set. Clearing the template with null brings back
 * the empty default.
 */
package irf.gnh.qec.element;

import core.framework.element.api.ElementSpec;
import core.framework.element.api.ElementSpecFactory;

public class ElementFactory
  implements ElementSpecFactory {

  private static ElementFactory instance =
    new ElementFactory();
  private Element element;
  
  //****************************************************************************
  public ElementFactory() {
    
    // Nothing to do
  }
  
  //****************************************************************************
  public static ElementFactory getInstance() {
    
    return instance;
  }

  //****************************************************************************
  @Override
  public ElementSpec create() {
    
    if ( element != null ) {
      
      return (Element)element.clone();
    }
    return new Element();
  }
  
  //****************************************************************************
  public void setElement(Element element) {
    
    this.element = element;
  }
  
}
