/*
 * Checks permission queries and the administrator password against the reset database. entrar puts
 * a Usuario carrying only a code into Permissao, which keeps it as the current user for every
 * later query until the next entrar.
 */
package elneRix.uteis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import elneRix.Teste;
import elneRix.modelo.Usuario;

import org.junit.Before;
import org.junit.Test;

public class PermissaoTest {

	@Before
	public void preparar() throws Exception {
		Teste.prepararBanco();
	}

	private void entrar(int codigo) {
		Usuario usuario = new Usuario();
		usuario.setCodigo(codigo);
		Permissao.setUsuario(usuario);
	}

	@Test
	public void permissoesDoUsuario() {
		entrar(2);
		// User 2 may query the cash module but may not add to it.
		assertTrue(Permissao.possuiPermissaoAlterarDataVenda(Permissao.caixa, Permissao.consultar));
		assertFalse(Permissao.possuiPermissaoAlterarDataVenda(Permissao.caixa, Permissao.incluir));
		// Cleared here because possuiPermissao is expected to show the refusal message, which is
		// checked right after.
		Teste.fecharMensagem();
		assertFalse(Permissao.possuiPermissao(Permissao.caixa, Permissao.incluir));
		assertEquals("Você não possui permissão para esta ação!", Teste.mensagem);
		entrar(1);
		assertTrue(Permissao.possuiPermissao(Permissao.caixa, Permissao.incluir));
		// o usuário 3 só tem a linha do caixa, e nada do usuário 1
		entrar(3);
		assertFalse(Permissao.possuiPermissaoAlterarDataVenda(Permissao.vendas, Permissao.incluir));
		assertTrue(Permissao.possuiPermissaoAlterarDataVenda(Permissao.caixa, Permissao.incluir));
	}

	@Test
	public void senhaDoAdministrador() throws Exception {
		// The stored password is segredo, so the comparison ignores case.
		assertEquals("ok", Permissao.verificarSenhaAdm("sEGREDO"));
		assertEquals("Senha inválida!", Permissao.verificarSenhaAdm("outra"));
		// Text with quotes and an always-true condition is compared as a plain password and
		// rejected.
		assertEquals("Senha inválida!", Permissao.verificarSenhaAdm("x') or ('1'='1"));
		assertEquals("Senha inválida!", Permissao.alterarSenha("errada", "nova", "nova"));
		assertEquals("A nova senha não confere!", Permissao.alterarSenha("segredo", "nova", "outra"));
		// The new password and its confirmation differ only in case and are accepted; the stored
		// value is O'NOVA, in upper case with the quote kept.
		assertEquals("ok", Permissao.alterarSenha("segredo", "o'nova", "O'NOVA"));
		assertEquals("O'NOVA", Gerente.selecionaValor("select cvalor from configuracao where cnome = 'SAD'"));
	}
}
