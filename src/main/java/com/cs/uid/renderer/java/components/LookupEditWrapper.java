/*
 * Wraps a LookupEditPanel as the control and turns the activity of its editor into script-level
 * events. Every document change goes through fireUpdatedEvent, which first recolours the
 * foreground and then, unless the document's fire flag is off, raises "updated" and may move focus
 * on once the field is filled. "dataChanged" is raised by setText, by a lookup selection, and on
 * focus loss when the text differs from the snapshot in lastUnchangedValue. That snapshot is taken
 * on focus gain and refreshed after each of those events. At design time the lookup data source is
 * only stored, and the foreground is never changed.
 */
package com.cs.uid.renderer.java.components;

import com.cs.ui.formattedEdit.BaseDocument;
import com.cs.ui.formattedEdit.FormattedEdit;
import com.cs.ui.formattedEdit.editFormat.EditFormat;
import com.cs.ui.lookup.LookupData;
import com.cs.ui.lookup.LookupDataSource;
import com.cs.ui.lookup.LookupEditPanel;
import com.cs.ui.lookup.LookupEvent;
import com.cs.ui.lookup.LookupList;
import com.cs.ui.lookup.LookupListener;
import com.cs.uid.renderer.java.components.event.DataChangedEvent;
import com.cs.uid.renderer.java.components.event.UpdatedEvent;
import com.cs.uid.renderer.java.runtime.UIRunTime;
import com.cs.uid.renderer.java.runtime.Util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.FocusManager;
import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.basic.BasicBorders;
import javax.swing.text.Document;

/**
 * 参照的包装类
 */
public class LookupEditWrapper extends ControlWrapper implements DocumentListener,FocusListener,LookupListener{

	/**
	 * Shared by every instance; setRequired swaps between the black-lined and red-lined border.
	 */
	static Border normalBorder=BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.black),new BasicBorders.MarginBorder());
	static Border requiredBorder=BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.red),new BasicBorders.MarginBorder());
	static Insets margin=new Insets(1,2,1,2);
	
	//由focusGained来激发,控制在用tab键跳转时，是否允许跳转到具备自动跳转功能的控件
	boolean bJump=true;
	
	//由focusGained、focusLost一同控制产生dataChanged事件,因为dataChanged事件会发生在失去焦点之时，如果undo到原始值，失去焦点时不应触发dataChanged事件
	String lastUnchangedValue="";
	
	/**
	 * Only stored and returned here; the wrapper itself does nothing with it.
	 */
	private int tabOrder=0; 

	private boolean valid,empty,filled;
	private boolean jumpWhenFilled;
	private boolean required;
	
	/**
	 * Baseline colour taken from the panel the first time doUpdateState runs at run time; null
	 * means it has not been captured yet.
	 */
	private Color oldForeground=null;

	/**
	 * The same object as c, kept with its own type so the panel's methods can be called without a
	 * cast.
	 */
	LookupEditPanel p;
	
	/**
	 * Created on the first firing and then reused for every later one; dataChangedEvent below
	 * works the same way.
	 */
	UpdatedEvent updatedEvent=null;
		
	DataChangedEvent dataChangedEvent=null;

	//设计状态下保存的LookupDataSource
	LookupDataSource lds=new LookupDataSource();
	
	/**
	 * LookupEditWrapper的构造函数
	 */
	public LookupEditWrapper() {
		super();
		p=new LookupEditPanel();
		c=p;
		// Focus and lookup-selection events come from the panel, but text changes are heard on the
		// editor's document, which setFormat may replace.
		p.addFocusListener(this);
		p.addLookupListener(this);
		Document doc=p.getEditor().getDocument();
		doc.addDocumentListener(this);
	}

	/**
	 * 设置text
	 */
	public void setText(String text) {
		//在设计时如果text为null，则赋成空字符串
		if(text==null)
			text="";
		
		// Read before the replacement so the comparison below can tell whether anything changed at
		// all.
		String oldText = getText();
		BaseDocument doc = ((BaseDocument)p.getEditor().getDoc());
		// While the flag is off, the document events raised by the replacement reach
		// fireUpdatedEvent, which only recolours and then returns, so no "updated" is fired per
		// keystroke-level edit.
		doc.setFireChanged(false);
		p.getEditor().setText(text);
		// It must be back on before fireUpdatedEvent below, which checks this flag;
		// fireDataChangedEvent does not check it.
		doc.setFireChanged(true);
		
		String newText=getText();
		
		//只有当Text真正改变时，再fire UpdateEvent或DataChangedEvent
		//要保证以下二条代码一定要放在setText语句的后面,因为isFire的值是有变化的
		if(!oldText.equals(newText)){
			fireUpdatedEvent();
			fireDataChangedEvent();
			
			//设置最后一个没变的值
			lastUnchangedValue=newText;
		}
	}

	/**
	 * 获取text
	 */
	public String getText(){
		return p.getEditor().getText();
	}

	/**
	 * 设置字体
	 */
	public void setFont(Font font){
		p.getEditor().setFont(font);
	}
	
	/**
	 * 获取字体
	 */
	public Font getFont(){
		return p.getEditor().getFont();
	}
	
	/**
	 * 设置格式
	 */
	public void setFormat(EditFormat format){
		Document oldDoc=p.getEditor().getDocument();
		p.getEditor().setFormat(format);
		Document d=p.getEditor().getDocument();
		// the document may have changed
		if (oldDoc!=d){
			oldDoc.removeDocumentListener(this);
			d.addDocumentListener(this);
		}
	}
	
	/**
	 * 获取格式
	 */
	public EditFormat getFormat(){
		return p.getEditor().getFormat();
	}
	
	/**
	 * 设置tab顺序
	 */
	public void setTabOrder(int tabOrder) {
		this.tabOrder=tabOrder;
	}

	/**
	 * 获取tab顺序
	 */
	public int getTabOrder() {
		return tabOrder; 
	}

	/**
	 * 设置背景颜色
	 */
	public void setBackground(Color color){
		p.getEditor().setBackground(color);
	}

	/**
	 * 获取背景颜色
	 */
	public Color getBackground(){
		return p.getEditor().getBackground();
	}

	/**
	 * 设置前景色
	 */
	public void setForeground(Color color){
		p.getEditor().setForeground(color);
	}

	/**
	 * 获取前景色
	 */
	public Color getForeground(){
		return p.getEditor().getForeground();
	}
	
	/**
	 * 设置只读属性
	 */
	public void setReadOnly(boolean newReadOnly){
		p.getEditor().setEditable(!newReadOnly);
	}

	/**
	 * 是否为只读属性
	 */
	public boolean isReadOnly(){
		return !p.getEditor().isEditable();
	}
	
	/**
	 * Document完成相关事件处理
	 */
	public void insertUpdate(DocumentEvent e){
		// Insert, remove and attribute changes are all treated alike: each one runs the full
		// fireUpdatedEvent path.
		fireUpdatedEvent();
	}

	/**
	 * Document完成相关事件处理
	 */
	public void removeUpdate(DocumentEvent e){
		fireUpdatedEvent();
	}
	
	/**
	 * Document完成相关事件处理
	 */
	public void changedUpdate(DocumentEvent e){
		fireUpdatedEvent();
	}
	
	/**
	 * 激发updated事件，填满后按需跳到下一控件
	 */
	void fireUpdatedEvent() {
		// Runs before the fire-flag check, so the colour keeps up with the text even while setText
		// has events switched off.
		doUpdateState();
		
		FormattedEdit fe=((FormattedEdit)p.getEditor());
		// The flag is off only inside setText's replacement, which fires its own events
		// afterwards.
		if(!((BaseDocument)fe.getDoc()).isFireChanged())
			return;
		
		if (hasListenerForEvent("updated")) {
			if(updatedEvent==null)
				updatedEvent=new UpdatedEvent(this);
			fireUIEvent("updated", updatedEvent);
		}
			
		// All four conditions must hold: jumpWhenFilled is set, the panel has focus, the format
		// reports the text as filled, and bJump was left true on focus gain. For example, entering
		// an empty field and typing its last character moves focus to the next component.
		if(isJumpWhenFilled()){
			if(((Component)c).hasFocus()){
				if(isFilled()){
					if(bJump){
						FocusManager globalFocusManager =	FocusManager.getCurrentManager();
						globalFocusManager.focusNextComponent((Component)c);
					}
				}
			}				
		}
	}
	
	/**
	 * 激发dataChanged事件
	 */
	void fireDataChangedEvent(){
		if (hasListenerForEvent("dataChanged")) {
			if(dataChangedEvent==null)
				 dataChangedEvent=new DataChangedEvent(this);
			fireUIEvent("dataChanged", dataChangedEvent);
		}
	}

	/**
	 * 得到焦点的处理
	 */
	public void focusGained(FocusEvent e) {
		// A field that was already filled on entry gets bJump=false, so editing inside it does not
		// throw focus away; it stays false until the next focus gain.
		if(isJumpWhenFilled()){
			bJump = !isFilled();
		}
		lastUnchangedValue=getText();
	}

	/**
	 * 失去焦点的处理
	 */
	public void focusLost(FocusEvent e) {
		// Typing and then undoing back to the entry value ends with equal strings, so no
		// dataChanged is raised.
		if(!getText().equals(lastUnchangedValue)){
			fireDataChangedEvent();
		}
	}

	/**
	 * 格式是否合法
	 */
	public boolean isValid(){
		EditFormat format=getFormat();
		return format.isValid(p.getEditor());
	}

	/**
	 * 是否为空串
	 */
	public boolean isEmpty(){
		return getFormat().isEmpty(p.getEditor());
	}
	
	/**
	 * 内容是否是完整的
	 */
	public boolean isFilled(){
		return getFormat().isFilled(p.getEditor());
	}

	/**
	 * 设置填满后是否自动跳到下一控件
	 */
	public void setJumpWhenFilled(boolean newJumpWhenFilled) {
		jumpWhenFilled=newJumpWhenFilled;
	}
	
	/**
	 * 判定填满后是否自动跳到下一控件
	 */
	public boolean isJumpWhenFilled() {
		return jumpWhenFilled;
	}
	
	/**
	 * 设置该控件是否必须被填写值
	 */
	public void setRequired(boolean newRequired){
		// An unchanged value returns at once, so the border is not reset and the state is not
		// recomputed.
		if(required==newRequired)
			return;
		required=newRequired;

		JComponent jc=(JComponent)c;
		if(required){
			jc.setBorder(requiredBorder);
		}
		else{
			jc.setBorder(normalBorder);
		}
		// force an update of the state
		doUpdateState();
	}

	/**
	 * 判定该控件是否必须填写值
	 */
	public boolean isRequired(){
		return required;
	}
	
	/**
	 * 根据内容是否合法及是否必填，更新前景色
	 */
	void doUpdateState(){
		// Recolour rules: non-empty and invalid gives red, empty and required gives red, and
		// anything else gives the captured baseline. A required field that is empty turns red and
		// returns to the baseline once valid text is typed.
		if(UIRunTime.isDesignTime())
			return; // if we're in design time we never mess with foreground
		
		JComponent jc=(JComponent)c;
		if(oldForeground==null)
			oldForeground=jc.getForeground();
		
		Color color=oldForeground;
		if(!isEmpty()){
			if(!isValid()){
				color=Color.red;
			}
		}
		else{
			if(isRequired())
				color=Color.red;
		}
		
		// Compares references, so the colour is set and repainted only when a different Color
		// object is needed.
		if(jc.getForeground()!=color){
			jc.setForeground(color);
			jc.repaint();
		}
	}
	
	/**
	 * 设置LookupDataSource
	 * 设计状态下只保存该对象，运行状态下交给参照面板
	 */
	public void setLookupDataSource(LookupDataSource lds) {
		// Design time keeps the object exactly as given; at run time it first passes through
		// Util.adjustLookupDataSource and is then held by the panel, which getLookupDataSource
		// reads back.
		if(UIRunTime.isDesignTime())
			this.lds=lds;
		else
			p.setLookupDataSource(Util.adjustLookupDataSource(lds));
	}
	
	/**
	 * 得到LookupDataSource
	 */
	public LookupDataSource getLookupDataSource() {
		if(UIRunTime.isDesignTime())
			return lds;
		else
			return p.getLookupDataSource();

	}

	/**
	 * 设置lookupList
	 */
	public void setLookupList(LookupList ll){
		p.setLookupList(ll);
	}
	
	/**
	 * 获取lookupList
	 */
	public LookupList getLookupList(){
		return p.getLookupList();
	}
	
	/**
	 * 监听lookup是否有值被选择
	 */
	public void valueSelectedFromLookup(LookupEvent ie) {
		// Both events fire here, and then the snapshot is refreshed to the selected text so the
		// following focus loss does not raise dataChanged a second time.
		fireUpdatedEvent();
		fireDataChangedEvent();
		lastUnchangedValue=p.getEditor().getText();
	}
	
	/**
	 * A LookupDataSource or an EditFormat is rebuilt from its string form; every other property type
	 * goes to the base conversion.
	 */
	public Object convertPropertyValue(String propertyName,String value) {
		Class propertyType=getPropertyType(propertyName);
		// Types are compared by identity, so a property whose declared type is a subclass of
		// either one falls through to the base conversion.
		if (propertyType == EditFormat.class)
			return EditFormat.getEditFormatFromString(value);
		if (propertyType == LookupDataSource.class)
			return LookupDataSource.getLookupDataSourceFromString(value);
		else
			return super.convertPropertyValue(propertyName,value);
	}

	/**
	 * 获取选中项的对应ld
	 */
	public LookupData getSelected(){
		return p.getSelected();
	}
	
	/**
	 * 设置选中项的对应ld
	 */
	public void setSelected(LookupData ld){
		p.setSelected(ld);
	}

	/**
	 * 设置LookupDialogTitle
	 */
	public void setLookupDialogTitle(String t){
		p.setLookupDialogTitle(t);
	}
	
	/**
	 * 获取LookupDialogTitle
	 */
	public String getLookupDialogTitle(){
		return p.getLookupDialogTitle();
	}
}
