/*
 * Holds only the user code that Principal reads from the settings and passes to Permissao.
 */
package elneRix.modelo;

/**
 * O usuário do sistema; suas permissões ficam em usuario_modulo.
 */
public class Usuario {

	private Integer codigo;

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}
}
