/*
 * Keeps the current user's permissions in static state shared by the whole program and answers
 * per-module access checks from it. setUsuario stores the user and reloads the module-by-operation
 * matrix from usuario_modulo, so it must run before any check; until then matriz is null and every
 * check returns false. The admin password lives in the configuracao row named SAD.
 */
package elneRix.uteis;

import elneRix.modelo.Usuario;
import elneRix.telas.comum.Principal;

import java.sql.ResultSet;

public class Permissao {

	// Constantes
	public static final int incluir = 0;
	/**
	 * Operation constants are column indices into matriz; module constants are row indices that
	 * must equal the modulo numbers stored in usuario_modulo.
	 */
	public static final int alterar = 1;
	public static final int consultar = 2;
	public static final int excluir = 3;
	public static final int cadastroDaEmpresa = 0;
	public static final int cadastroDeClientes = 1;
	public static final int cadastroDeFornecedores = 2;
	public static final int cadastroDeVendedores = 3;
	public static final int cadastroDeCidades = 4;
	public static final int cadastroDeFormasPagamento = 5;
	public static final int cadastroDeCondicoesDePagamento = 6;
	public static final int cadastroDeGrupos = 7;
	public static final int cadastroDeProdutos = 8;
	public static final int cadastroDeSituacoesTributarias = 9;
	public static final int cadastroDeClassificacaoDeGastos = 10;
	public static final int cadastroDeComposicaoDeProdutos = 11;
	public static final int vendas = 12;
	public static final int compras = 13;
	public static final int ajusteDeEstoque = 14;
	public static final int ordensDeServico = 15;
	public static final int fichaDoCliente = 16;
	public static final int caixa = 17;
	public static final int contasPagar = 18;
	public static final int contasPagas = 19;
	public static final int consultas = 20;
	public static final int relatorios = 21;
	public static final int orcamentos = 22;

	// Atributos
	private static int[][] matriz = null;

	// Obj Referencia
	public static Usuario usuario;

	public static Usuario getUsuario() {

		return usuario;
	}

	public static void setUsuario(Usuario usuario) {

		Permissao.usuario = usuario;
		carregarPermissao();
	}

	private static void carregarPermissao() {

		try {
			// um usuário novo não herda as permissões do anterior
			matriz = null;
			// Every new cell starts at 0, so modules absent from usuario_modulo are denied.
			inicializarMatriz();
			ResultSet rs = Gerente
					.selecionaSQL("select * from usuario_modulo where usuario = " + usuario.getCodigo() + " order by usuario,modulo");
			// A modulo at or beyond the counted size throws, and the catch ends the load there,
			// leaving later rows at 0.
			while (rs.next()) {
				matriz[rs.getInt("modulo")][incluir] = rs.getInt("incluir");
				matriz[rs.getInt("modulo")][alterar] = rs.getInt("alterar");
				matriz[rs.getInt("modulo")][consultar] = rs.getInt("consultar");
				matriz[rs.getInt("modulo")][excluir] = rs.getInt("excluir");
			}
			rs.close();
		} catch (Exception exe) {
			exe.printStackTrace();
		}
	}

	private static void inicializarMatriz() {

		if (matriz == null) {
			try {
				// If this query fails, matriz stays null and the first write in carregarPermissao
				// throws, leaving no permissions.
				ResultSet rs = Gerente.selecionaSQL("select count(*) from modulo");
				rs.next();
				int qtdeModulos = rs.getInt("count");
				rs.close();
				matriz = new int[qtdeModulos][4];
			} catch (Exception exe) {
				exe.printStackTrace();
			}
		}
	}

	public static boolean possuiPermissao(int modulo, int operacao) {

		try {
			// Only a cell equal to 1 grants access; an out-of-range index or a null matriz falls
			// into the catch and returns false without the message.
			if (matriz[modulo][operacao] == 1) {
				return true;
			} else {
				Uteis.exibirMensagem(Principal.getSShell(), "Você não possui permissão para esta ação!");
				return false;
			}
		} catch (Exception exe) {
			exe.printStackTrace();
			return false;
		}
	}

	public static boolean possuiPermissaoAlterarDataVenda(int modulo, int operacao) {

		try {
			if (matriz[modulo][operacao] == 1) {
				return true;
			} else {
				return false;
			}
		} catch (Exception exe) {
			exe.printStackTrace();
			return false;
		}
	}

	public static String verificarSenhaAdm(String senha) {

		try {
			// aspas duplicadas para que a senha não altere o SQL
			String senhaEscapada = String.valueOf(senha).replace("'", "''");
			ResultSet rs = Gerente.selecionaSQL("select * from configuracao where cnome = 'SAD' " + "and upper(cvalor) = upper('" + senhaEscapada + "')");
			// With no matching row, getString throws and the catch returns the same rejection.
			rs.next();
			String result = rs.getString("cvalor");
			rs.close();
			if (result != null) {
				return "ok";
			} else {
				return "Senha inválida!";
			}
		} catch (Exception exe) {
			return "Senha inválida!";
		}
	}

	public static String alterarSenha(String senhaAntiga, String novaSenha1, String novaSenha2) {

		try {
			senhaAntiga = senhaAntiga.toUpperCase();
			novaSenha1 = novaSenha1.toUpperCase();
			novaSenha2 = novaSenha2.toUpperCase();
			String pode = verificarSenhaAdm(senhaAntiga);
			if (!pode.equals("ok")) {
				return "Senha inválida!";
			} else if (!novaSenha1.equals(novaSenha2)) {
				return "A nova senha não confere!";
			} else {
				if (Gerente.executaSQL("update configuracao set cvalor = '" + novaSenha1.replace("'", "''") + "' where cnome = 'SAD'")) {
					return "ok";
				}
			}
			// Reached when executaSQL returns false, giving an empty string; a null argument
			// instead throws and yields null.
			return "";
		} catch (Exception exe) {
			exe.printStackTrace();
			return null;
		}
	}
}
