/*
 * Hosts child controls in the content pane of a CF object that is built with this wrapper as its
 * argument, and serves as the script environment for that window. Children are placed by absolute
 * coordinates because the content pane has no layout manager, and only ControlWrapper children are
 * accepted. The script scope does not exist until init builds it from this wrapper and binds
 * "mainFrame" to the scope of the script environment that is current at that moment. Every script
 * call then runs against that single scope, so init must come before any binding or execution.
 * Message and confirmation boxes are passed on to UIMDIApp.
 */
package com.cs.uid.renderer.java.components;

import com.cs.uid.renderer.java.mdi.CF;
import com.cs.uid.renderer.java.mdi.UIMDIApp;
import com.cs.uid.renderer.java.runtime.BeanScope;
import com.cs.uid.renderer.java.runtime.FocusControlPolicy;
import com.cs.uid.renderer.java.runtime.ScriptEnvironment;
import com.cs.uid.renderer.java.runtime.ScriptRunTime;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.net.URL;

import javax.swing.JComponent;

import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

/**
 *MDI的子窗口包装类，包装CF
 */
public class MDIChildFrameWrapper extends ComponentWrapper implements ScriptEnvironment {
	/**
	 * Stays null until init; bindNamedObject, the executeScript variants and findScriptFunction
	 * all dereference or pass it.
	 */
	protected Scriptable scope=null;
	/**
	 * Becomes true only through setInited; init itself does not set it.
	 */
	protected boolean bInited=false;
	protected URL url=null;
	protected FocusControlPolicy fcp;
	
	CF f=null;				//MDIChildFrameWrapper包装的对象
						
	/**
	 * MDIChildFrameWrapper的构造函数
	 */
	public MDIChildFrameWrapper() {
		super();
		f=new CF(this);		
		
		 //不采用布局管理器,按控件的绝对坐标放置
		f.getContentPane().setLayout(null);	
		fcp = new FocusControlPolicy();
		c=f;
	}

	/**
	 * 初始化ScriptScope,并将父亲ScriptScope  mainFrame,绑定其中
	 */
	public void init() throws Exception{
		// The base initialisation runs first, the scope is built next, and only then can a name be
		// bound into it, because bindNamedObject writes into scope.
		super.init();
		scope = BeanScope.fromCW(this);
		bindNamedObject("mainFrame",ScriptRunTime.getCurrentSE().getScope());
	}
	
	/**
	 * 向对应的控件frame中添加ControlWrapper
	 */
	public void addControl(ControlWrapper cw) {
		cw.setParent(this);
		// The child's component is cast to JComponent, so a component of any other kind throws
		// ClassCastException here.
		f.getContentPane().add((JComponent)cw.getComponent());
	}
	
	/**
	 * 添加子组件的处理
	 */
	public void addChild(ComponentWrapper child) throws Exception{
		// Any other kind of wrapper is rejected with an exception and is not attached.
		if(child instanceof ControlWrapper)
			addControl((ControlWrapper)child);
		else
			throw new Exception("Only a 'Control' can be added to a 'MDIChildFrame'");
	}
	
	/**
	 * 设置标题
	 */
	public void setTitle(String title){
		f.setTitle(title);
	}
	
	/**
	 * 获取标题
	 */
	public String getTitle(){
		return f.getTitle();
	}
	
	/**
	 * 设置位置和大小
	 */
	public void setBounds(Rectangle bounds){
		f.setBounds(bounds);
	}
	
	/**
	 * 获取位置和大小
	 */
	public Rectangle getBounds(){
		return f.getBounds();
	}
	
	/**
	 * 设置大小
	 */
	public void setSize(Dimension size){
		f.setSize(size);
	}
	
	/**
	 * 获取大小
	 */
	public Dimension getSize(){
		return f.getSize();
	}
	
	/**
	 * 设置背景颜色
	 */
	public void setBackground(Color color){
		// The colour is applied to the content pane, which is where the child controls are drawn.
		f.getContentPane().setBackground(color);
	}
	
	/**
	 * 获取背景颜色
	 */
	public Color getBackground(){
		return f.getContentPane().getBackground();
	}
	
	/**
	 * 设置位置
	 */
	public void setLocation(Point p){
		f.setLocation(p);
	}

	/**
	 * 获取位置
	 */
	public Point getLocation(){
		return f.getLocation();
	}
	
	/**
	 * 设置默认的文本
	 */
	public void setDefaultText(String newText){
		// Default text and title share storage, so setting either one changes the other.
		setTitle(newText);
	}

	/**
	 * 获取ScriptScope
	 */
	public Scriptable getScope() {
		return scope;
	}

	/**
	 * 绑定名称和对象
	 */
	public void bindNamedObject(String name, Object obj) throws Exception {
		// The scope is both the target and the start object of the put, so the name lands directly
		// in this window's scope.
		scope.put(name,scope,obj);
	}

	/**
	 * 执行脚本
	 */
	public Object executeScriptFunction(String functionName, Object[] params) throws Exception {
		// Both function lookup and execution use this window's scope; the Function overload below
		// does the same.
		return ScriptRunTime.executeScriptFunction(this,scope,scope,functionName,params);
	}

	/**
	 * 执行脚本
	 */
	public Object executeScriptFunction(Function function, Object[] params)throws Exception {
		return ScriptRunTime.executeScriptFunction(this,scope,scope,function,params);
	}

	/**
	 * 执行JS代码
	 */
	public Object executeScript(String script) throws Exception {
		return ScriptRunTime.executeString(scope,script);
	}

	/**
	 * 执行JS代码，第二个参数不使用
	 */
	public Object executeScript(String code,Object sourceName) throws Exception {
		return ScriptRunTime.executeString(scope,code);
	}

	/**
	 * 在ScriptScope查找脚本
	 */
	public Function findScriptFunction(String functionName) throws Exception {
		return ScriptRunTime.findScriptFunction(scope,functionName);
	}

	/**
	 * 是否已经完成初始化工作
	 */
	public boolean isInited() {
		return bInited;
	}
	
	/**
	 *  在初始化完成后，设置状态
	 */
	public void setInited() {
		this.bInited=true;
	}

	/**
	 * 设置访问的URL
	 */
	public void setURL(URL url) {
		this.url=url;
	}
	
	/**
	 * 获取访问的URL
	 */
	public URL getURL() {
		return url;
	}

	/**
	 * 获取Focus控制策略
	 */
	public FocusControlPolicy getFocusControlPolicy() {
		return fcp;
	}
	
	/**
	 * 设置是否被修改
	 */
	public void setModified(boolean b){
		f.setModified(b);
	}
	
	/**
	 * 显示消息窗口
	 */
	public void showMessageBox(String s){
		UIMDIApp.doMessageBox(s);
	}

	/**
	 * 显示一个确认的窗口
	 */
	public boolean showConfirmationBox(String s){
		// True only when doMessageBox returns 0; any other result counts as not confirmed.
		return UIMDIApp.doMessageBox(s,3,0)==0;
	}

}
