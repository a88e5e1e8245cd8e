// Stand-in for Fabric Loader's Mixin service.
package net.fabricmc.loader;

import java.io.*;
import java.net.*;
import java.util.*;
import org.objectweb.asm.*;
import org.objectweb.asm.tree.*;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.*;

public class Service extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IClassTracker, IGlobalPropertyService {
	static IConsumer<Phase> phase;
	private static final Map<IPropertyKey, Object> PROPS = new HashMap<>();
	private static final ClassLoader CL = ClassLoader.getSystemClassLoader();
	record Key(String name) implements IPropertyKey {}

	IMixinTransformer transformer() { return getInternal(IMixinTransformerFactory.class).createTransformer(); }
	@Override public void wire(Phase p, IConsumer<Phase> c) { super.wire(p, c); phase = c; }
	public String getName() { return "Loader"; }
	public boolean isValid() { return true; }
	public IClassProvider getClassProvider() { return this; }
	public IClassBytecodeProvider getBytecodeProvider() { return this; }
	public ITransformerProvider getTransformerProvider() { return null; }
	public IClassTracker getClassTracker() { return this; }
	public IMixinAuditTrail getAuditTrail() { return null; }
	public Collection<String> getPlatformAgents() { return List.of(); }
	public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
	public InputStream getResourceAsStream(String name) { return CL.getResourceAsStream(name); }
	public URL[] getClassPath() { return new URL[0]; }
	public Class<?> findClass(String name) throws ClassNotFoundException { return Class.forName(name, true, CL); }
	public Class<?> findClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, CL); }
	public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, CL); }
	public ClassNode getClassNode(String name) throws ClassNotFoundException { return getClassNode(name, true, 0); }
	public ClassNode getClassNode(String name, boolean transformers) throws ClassNotFoundException { return getClassNode(name, transformers, 0); }
	/**
	 * The transformers flag is ignored: bytes always come straight from the system class loader,
	 * where Fabric's service can run its transformers first.
	 */
	public ClassNode getClassNode(String name, boolean transformers, int flags) throws ClassNotFoundException {
		try (InputStream in = CL.getResourceAsStream(name.replace('.', '/') + ".class")) {
			if (in == null) throw new ClassNotFoundException(name);
			ClassNode node = new ClassNode();
			new ClassReader(in).accept(node, flags);
			return node;
		} catch (java.io.IOException e) { throw new ClassNotFoundException(name, e); }
	}
	public void registerInvalidClass(String name) {}
	/**
	 * Always reports a class as not loaded, where Fabric's service asks its class loader.
	 */
	public boolean isClassLoaded(String name) { return false; }
	public String getClassRestrictions(String name) { return ""; }
	public IPropertyKey resolveKey(String name) { return new Key(name); }
	@SuppressWarnings("unchecked") public <T> T getProperty(IPropertyKey key) { return (T) PROPS.get(key); }
	public void setProperty(IPropertyKey key, Object value) { PROPS.put(key, value); }
	@SuppressWarnings("unchecked") public <T> T getProperty(IPropertyKey key, T def) { return (T) PROPS.getOrDefault(key, def); }
	public String getPropertyString(IPropertyKey key, String def) { return String.valueOf(PROPS.getOrDefault(key, def)); }
}
